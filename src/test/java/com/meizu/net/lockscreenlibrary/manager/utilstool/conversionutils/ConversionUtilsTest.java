package com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;
import com.meizu.net.lockscreenlibrary.model.info.wallpaper.FestivalWallpaperInfo;
import com.meizu.net.lockscreenlibrary.model.info.wallpaper.FreestyleWallpaperInfo;
import com.meizu.net.lockscreenlibrary.model.info.wallpaper.WallpaperInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class ConversionUtilsTest {

    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, minute);
        return c.getTimeInMillis();
    }

    @Test
    public void dailyChecksTurnOverAtLocalMidnight() {
        assertTrue(TimeUtils.isSameDay(at(2026, Calendar.MARCH, 1, 0, 1), at(2026, Calendar.MARCH, 1, 23, 59)));
        assertFalse(TimeUtils.isSameDay(at(2026, Calendar.MARCH, 1, 23, 59), at(2026, Calendar.MARCH, 2, 0, 1)));
        assertFalse(TimeUtils.isSameDay(at(2025, Calendar.MARCH, 1, 12, 0), at(2026, Calendar.MARCH, 1, 12, 0)));
        // No stored time (0) is never today.
        assertFalse(TimeUtils.isSameDay(0L, System.currentTimeMillis()));
    }

    @Test
    public void jsonRoundTripsKeepListsArraysAndObjects() {
        String ids = GsonUtils.toJson(Arrays.asList("101", "102"));
        List<String> back = GsonUtils.fromJson(ids, new TypeToken<ArrayList<String>>() {}.getType());
        assertEquals(Arrays.asList("101", "102"), back);

        int[] positions = (int[]) GsonUtils.fromJson(GsonUtils.toJson(new int[]{2, 5}), new TypeToken<int[]>() {}.getType());
        assertEquals(5, positions[1]);

        FreestyleWallpaperInfo info = GsonUtils.fromJson(
                GsonUtils.toJson(new FreestyleWallpaperInfo(3, 1000L, "/sdcard/a.jpg", true, false)),
                FreestyleWallpaperInfo.class);
        assertEquals("/sdcard/a.jpg", info.getFilePath());
        assertEquals(1000L, info.getInsertTime());

        // An empty preference reads as no value.
        assertNull(GsonUtils.fromJson("", FreestyleWallpaperInfo.class));
    }

    @Test
    public void localFlagsStayOutOfJsonAndServerNamesAreRead() {
        WallpaperInfo info = new WallpaperInfo();
        info.setId(42);
        info.setIsChecked(true);
        String json = GsonUtils.toJson(info);
        assertTrue(json.contains("\"id\":42"));
        assertFalse(json.contains("isChecked"));
        assertFalse(GsonUtils.fromJson("{\"paper_id\":7,\"isChecked\":true}", WallpaperInfo.class).isChecked());
        assertEquals(7, GsonUtils.fromJson("{\"paper_id\":7}", WallpaperInfo.class).getId());

        // The festival info as FestivalInfoHelper keeps it in preferences.
        FestivalWallpaperInfo festival = GsonUtils.fromJson(
                "{\"hasFestivalPaperFlag\":true,\"beginTime\":\"2026-01-01 00:00:00\",\"disable\":false}",
                FestivalWallpaperInfo.class);
        FestivalWallpaperInfo again = GsonUtils.fromJson(GsonUtils.toJson(festival), FestivalWallpaperInfo.class);
        assertTrue(again.isHasFestival());
        assertEquals("2026-01-01 00:00:00", again.getBeginTime());
    }

    @Test
    public void requestTypeDispatchUsesTheElementClassOfAList() {
        assertEquals(String.class, GenericsUtils.getInstance().getClass(new TypeToken<List<String>>() {}.getType(), 0));
        assertEquals(FreestyleWallpaperInfo.class, GenericsUtils.getInstance().getClass(FreestyleWallpaperInfo.class, 0));
    }

    @Test
    public void redirectUrlLosesItsQueryAndStringsCompareNullSafe() {
        assertEquals("https://service.example/cc/x", StringUtils.handleQuestionMarkUrl("https://service.example/cc/x?a=1&b=2"));
        assertEquals("https://service.example/cc/x", StringUtils.handleQuestionMarkUrl("https://service.example/cc/x"));

        assertTrue(StringUtils.equals(null, null));
        assertFalse(StringUtils.equals("1", null));
        assertTrue(StringUtils.equals(new StringBuilder("1"), "1"));
        assertTrue(StringUtils.isSpace(" \t"));
        assertFalse(StringUtils.isEmpty(" "));
    }
}
