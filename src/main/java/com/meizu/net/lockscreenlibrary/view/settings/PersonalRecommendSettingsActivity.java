/*
 * Shows a preference screen with two switches, one for ad and one for content personal
 * recommendations, stored in the default SharedPreferences under keys read from string resources,
 * with true when nothing is stored. Switching on is applied at once, while switching off first
 * asks for confirmation in a dialog. onPreferenceChange always returns false, so a switch moves
 * only when applyRecommendChange or the cancel button sets it. The window can show over the lock
 * screen, and the activity is registered on a shared stack of lock screen activities from onCreate
 * until onDestroy.
 */
package com.meizu.net.lockscreenlibrary.view.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.Preference;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.preference.PreferenceManager;

import com.meizu.advertise.api.AdManager;
import com.meizu.common.preference.SwitchPreference;
import com.meizu.flyme.media.news.lite.RequestData;
import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.ActivityManagerUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.StatusbarColorUtils;
import com.meizu.net.lockscreenlibrary.utils.ConfigurationUtils;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.DeviceInfoUtils;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.UiUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AlertDialog;
import flyme.support.v7.app.AppCompatPreferenceActivity;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class PersonalRecommendSettingsActivity extends AppCompatPreferenceActivity implements
        Preference.OnPreferenceChangeListener{

    private SwitchPreference adPreference;
    private SwitchPreference contentPreference;
    private SharedPreferences defaultPreferences;
    /**
     * The same reference object is used to add the activity to the stack and later to remove it.
     */
    WeakReference<Activity> mWeakActivity;
    private String adRecommendKey;
    private String contentRecommendKey;
    private RequestData requestData;
    /**
     * Holds at most one confirmation dialog; it is cancelled when a new one replaces it and in
     * onDestroy.
     */
    private AlertDialog dialog = null;

    @Override
    public void setTheme(int resId) {
        super.setTheme(DeviceInfoUtils.isPoleStar() ? R.style.Theme_Flyme_AppCompat_Light_Color_PoleStar :
                resId);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ConfigurationUtils.fitStatusBarWithUiMode(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is added before super.onCreate, so the window can be shown over the lock
        // screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.personal_recomend_settings);
        // The keys must be read before initPreference, which uses them both to find the switches
        // and to load their stored values.
        adRecommendKey = getString(R.string.ad_personal_recommend);
        contentRecommendKey = getString(R.string.content_personal_recommend);
        initPreference();
        ConfigurationUtils.fitStatusBarWithUiMode(this);
        StatusbarColorUtils.setStatusBarDarkIcon(this , true);
        mWeakActivity = new WeakReference<>(this);
        ActivityManagerUtils.addOpenedLockScreenActivityToStack(mWeakActivity);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_illustrate, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        ActivityManagerUtils.removeOpenedLockScreenActivityFromStack(mWeakActivity);
        if(dialog != null){
            dialog.cancel();
            dialog = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Both branches fall through to super, so the parent still sees every item.
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.action_illustrate) {
            PolicySdkManager
                    .openWebViewByCategory(
                            this,
                            getResources().getString(R.string.personal_recommend),
                            "prpi");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // A key equal to the ad key selects the ad path; any other key is treated as the content
        // switch. Returning false keeps the switch unchanged until the code sets it itself.
        setAdRecommendPreference(Objects.equals(preference.getKey(), adRecommendKey),
                (boolean) newValue);
        return false;
    }

    private void initPreference() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getResources().getString(R.string.personal_recommend));
            UiUtils.adaptActionBarForSoleStar(actionBar);
        }
        adPreference = (SwitchPreference)findPreference(adRecommendKey);
        contentPreference = (SwitchPreference)findPreference(contentRecommendKey);
        // With no stored value both switches start on, matching the true default.
        adPreference.setChecked(defaultPreferences.getBoolean(adRecommendKey, Boolean.TRUE));
        contentPreference.setChecked(defaultPreferences.getBoolean(contentRecommendKey, Boolean.TRUE));
        adPreference.setOnPreferenceChangeListener(this);
        contentPreference.setOnPreferenceChangeListener(this);
    }

    /**
     * Example: turning content off shows the content dialog; OK stores false and sets the switch
     * off, while Cancel only sets the switch back on.
     */
    private void setAdRecommendPreference(boolean isAd, boolean isChecked) {
        if (isChecked) {
            applyRecommendChange(isAd, true);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(isAd ?
                        R.string.ad_recommend_close_dialog_title :
                        R.string.content_recommend_close_dialog_title)
                .setMessage(isAd ?
                        R.string.ad_recommend_close_dialog_message :
                        R.string.content_recommend_close_dialog_message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        applyRecommendChange(isAd, false);
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> switchPreferenceStatus(isAd, true));
        // An open dialog is cancelled before the new one is made, so two dialogs never stack.
        if (dialog != null){
            dialog.cancel();
            dialog = null;
        }
        dialog = builder.create();
        // Touches outside the dialog don't close it, so a choice goes through one of its buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void applyRecommendChange(boolean isAd, boolean isChecked){
        // Writes false or true under whichever key matches the switch, then moves the switch to
        // the same state.
        if(defaultPreferences != null) {
            defaultPreferences.edit().putBoolean(isAd ? adRecommendKey : contentRecommendKey,
                    isChecked).apply();
        }
        switchPreferenceStatus(isAd, isChecked);
        if (isAd) {
            AdManager.setPersonalSwitch(isChecked);
        } else {
            // The RequestData object is created on first use and reused, and it receives 1 for on
            // or 0 for off.
            if(requestData == null) {
                requestData = new RequestData();
            }
            requestData.setPrec(isChecked ? 1 : 0);
        }
    }

    /**
     * Sets only the switch chosen by isAd; this is the only place the code moves a switch.
     */
    private void switchPreferenceStatus(boolean isAd, boolean isChecked){
        (isAd ? adPreference : contentPreference).setCheckedState(isChecked, false);
    }

}
