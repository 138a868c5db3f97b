package com.meizu.net.lockscreenlibrary.model.internet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meizu.net.lockscreenlibrary.model.internet.category.Categories;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.converter.CpdFrequencyConverter;

import org.junit.Test;

import java.util.List;

public class MzAdValueTest {

    @Test
    public void adListAnswerIsReadByItsFieldNames() {
        String json = "[{\"id\":7,\"adId\":\"code-1\",\"adType\":2,\"status\":1,\"position\":3,"
                + "\"positions\":[3,9],\"cpdFrequency\":{\"cpId\":[4,5],\"page\":6}},"
                + "{\"id\":8,\"adType\":0,\"status\":0}]";

        List<MzAdValue> values = new Gson().fromJson(json, new TypeToken<List<MzAdValue>>() {
        }.getType());

        MzAdValue ad = values.get(0);
        assertEquals(7, ad.getId());
        assertEquals("code-1", ad.getAdId());
        assertEquals(2, ad.getAdType());
        assertEquals(1, ad.getStatus());
        assertEquals(3, ad.getInsertPosition());
        assertArrayEquals(new int[]{3, 9}, ad.getInsertPositions());
        assertArrayEquals(new int[]{4, 5}, ad.getCpdFrequency().getCpId());
        assertEquals(6, ad.getCpdFrequency().getPage());
        // A withdrawn ad comes with no frequency.
        assertEquals(0, values.get(1).getAdType());
        assertNull(values.get(1).getCpdFrequency());
    }

    @Test
    public void cpdFrequencyStoredInTheAdTableReadsBackTheSame() {
        CpdFrequencyConverter converter = new CpdFrequencyConverter();
        MzAdValue.CpdFrequency frequency = converter.convertToEntityProperty("{\"cpId\":[1,2],\"page\":4}");

        MzAdValue.CpdFrequency back = converter.convertToEntityProperty(converter.convertToDatabaseValue(frequency));

        assertArrayEquals(new int[]{1, 2}, back.getCpId());
        assertEquals(4, back.getPage());
    }

    @Test
    public void categoryTabsKeepTheNamesTheCategoryPageReads() {
        Gson gson = new Gson();
        List<Categories> tabs = gson.fromJson("[{\"id\":12,\"name\":\"Nature\"}]", new TypeToken<List<Categories>>() {
        }.getType());

        // CategoryManager stores the list as it is; CategoryFragment reads "id" and "name" back.
        String stored = gson.toJson(tabs);

        assertEquals("[{\"id\":12,\"name\":\"Nature\"}]", stored);
    }
}
