/*
 * Manages a system-wide on/off switch for festival wallpapers and reports its state to usage
 * statistics at most once per calendar day. The switch lives in Settings.System and reads as on
 * when the key is absent. Restoring and reporting act only when the version code of the package
 * looked up in getCustomizeVersionCode reaches the threshold in
 * showFestivalWallpaperViewInLockScreen. The date of the last report is kept in shared preferences
 * as yyyy/MM/dd text and compared with today to decide whether to report again.
 */
package com.meizu.net.lockscreenlibrary.manager;

import android.content.Context;
import android.provider.Settings;

import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FestivalWallpaperManager {
    public static boolean enableFestivalWallpaper(Context context){
        // A missing key yields the default 1, so the switch reads as enabled until something
        // writes 0.
        return Settings.System.getInt(context.getContentResolver(),
                "settings_festival_wallpaper_switch", 1) == 1;

    }

    public static void setFestivalWallpaperSettings(Context context, boolean enable){
        Settings.System.putInt(context.getContentResolver(),
                "settings_festival_wallpaper_switch", enable? 1 : 0);
    }

    public static int getCustomizeVersionCode(){
        return Utility.getAppVersionCode(LockScreenApplicationInit.getAppContext(),
                "com.meizu.customizecenter");
    }

    public static boolean showFestivalWallpaperViewInLockScreen(){
        return  getCustomizeVersionCode() >= 100030020;
    }

    public static void restore(Context context){
        // This only turns the switch back on; when the version check fails, the stored value is
        // left unchanged.
        if(showFestivalWallpaperViewInLockScreen()){
            setFestivalWallpaperSettings(context, true);
        }
    }

    /**
     * Compares the year, month and day fields in the default time zone, so the same day in an
     * earlier year does not count as today.
     */
    private static boolean isToday(Date date){
        Calendar calender = Calendar.getInstance();
        calender.setTime(date);
        int year = calender.get(Calendar.YEAR);
        int month = calender.get(Calendar.MONTH);
        int day = calender.get(Calendar.DATE);
        Calendar today = Calendar.getInstance();
        int todayYear = today.get(Calendar.YEAR);
        int todayMonth = today.get(Calendar.MONTH);
        int todayDay= today.get(Calendar.DATE);
        return todayYear == year && todayMonth == month && todayDay == day;
    }

    public static void pushFestivalEvent(Context context, String label){
        if (context != null) {
            pushFestivalEvent(context, label, enableFestivalWallpaper(context));
        }
    }

    public static void pushFestivalEvent(Context context, String label, boolean enable) {
        try{
            if(showFestivalWallpaperViewInLockScreen()){
                // Locale.ENGLISH keeps the digits ASCII whatever the device locale is, so parse
                // can read back what format wrote.
                DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
                String pushUsageTime = SharedPreferenceUtils.
                        readSthPreference(context, "festival_state_push_usage_time");
                // An empty preference means no report has been made yet; a stored value that fails
                // to parse throws ParseException, which ends the call without writing or
                // reporting.
                if(pushUsageTime.isEmpty() || !isToday(dateFormat.parse(pushUsageTime))){
                    // The date is written before the event is sent, which limits reporting to the
                    // first qualifying call of each day.
                    SharedPreferenceUtils.
                            writeSthPreference(context, "festival_state_push_usage_time",
                                    dateFormat.format(new Date()));
                    LockScreenApplicationInit.getUsageStatsHelper().
                            onEvent("set_festival_wallpaper_status",label,
                                    "status", enable ? "1" : "0");
                }
            }
        }catch (ParseException e){
        }
    }

}
