package com.meizu.common.recall;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The recall bar of the news detail page: without a system copy of the app to install, a tap on
 * install only reports that the path was not found and the bar stays idle; close is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallViewTest {

    @Test
    public void installWithoutSystemCopyReportsPathNotFoundAndStaysIdle() {
        InstallView view = new InstallView(RuntimeEnvironment.getApplication(), null);
        view.setAppPackageName("com.example.reader");
        List<String> calls = new ArrayList<>();
        view.setOnInstallViewListener(new InstallView.InstallListener() {
            @Override public void onError(int code) { calls.add("error " + code); }
            @Override public void onComplete() { calls.add("complete"); }
            @Override public void onInstallStart() { calls.add("start"); }
            @Override public void onPathNotFound() { calls.add("pathNotFound"); }
            @Override public void onOpen() { calls.add("open"); }
            @Override public void onClose() { calls.add("close"); }
        });

        view.findViewById(R.id.installbutton).performClick();
        assertEquals(InstallView.InstallState.IDLE, view.getState());
        view.findViewById(R.id.bt_close).performClick();

        assertEquals(Arrays.asList("pathNotFound", "close"), calls);
    }
}
