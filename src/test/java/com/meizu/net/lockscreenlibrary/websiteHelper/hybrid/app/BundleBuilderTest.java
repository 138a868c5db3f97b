package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundleBuilderTest {

    @Test
    public void webPageExtrasCarryWhatTheBuilderWasGiven() {
        Bundle extras = new BundleBuilder().setUrl("https://example.com/story").setTitle("Story")
                .setShow("show").setSetActionBar(true).create();

        assertEquals("https://example.com/story", extras.getString("url"));
        assertEquals("Story", extras.getString("title"));
        assertEquals("show", extras.getString("actionBar"));
        assertTrue(extras.getBoolean("setActionBar"));
        assertEquals(0xFFFF, extras.getInt("supportFlag"));
    }
}
