/*
 * Hosts the label blocking screen and hands its content to NewsRecLabelMgtDelegate, styling only
 * the window itself. It tints the status bar and the action bar with the page background colour
 * and maps the action bar's home button to the back action.
 */
package com.meizu.flyme.media.news.prec;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import app.news.util.StatusBarUtils;

import com.meizu.flyme.media.news.base.ActivityDelegate;
import com.meizu.flyme.media.news.base.BaseNewsActivity;
import com.meizu.flyme.media.news.lite.R;

import flyme.support.v7.app.ActionBar;

public class NewsRecLabelMgtActivity extends BaseNewsActivity {

  public static void start(Context context) {
    context.startActivity(new Intent(context, NewsRecLabelMgtActivity.class));
  }

  /**
   * The package name goes into the "key_pkg_name" extra, which the delegate reads to decide
   * whether the screen may show over the lock screen.
   */
  public static void startWithPackage(Context context, String packageName) {
    Intent intent = new Intent(context, NewsRecLabelMgtActivity.class);
    intent.putExtra("key_pkg_name", packageName);
    context.startActivity(intent);
  }

  @NonNull
  @Override
  protected ActivityDelegate createDelegate() {
    // The delegate sets the content view and loads the labels; this activity only adds window
    // styling.
    return new NewsRecLabelMgtDelegate();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtils.setStatusBarColor(getWindow(),
        getColor(R.color.news_lite_content_block_page_bg));
    setupActionBar();
  }

  @SuppressLint("UseCompatLoadingForDrawables")
  private void setupActionBar() {
    ActionBar actionBar = getSupportActionBar();
    // Without an action bar, all styling is skipped.
    if (actionBar == null) {
      return;
    }
    // Back button with custom icon, page-coloured background and text colour.
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowTitleEnabled(true);
    actionBar.setDisplayShowCustomEnabled(false);
    actionBar.setHomeButtonEnabled(false);
    actionBar.setIcon(0);
    actionBar.setHomeAsUpIndicator(R.drawable.news_lite_ic_action_bar_back);

    // Uses the same colour resource as the status bar tint set in onCreate, applied to both the
    // bar and its top container.
    Drawable bgDrawable = getDrawable(R.color.news_lite_content_block_page_bg);
    actionBar.setBackgroundDrawable(bgDrawable);
    actionBar.getTopContainer().setBackgroundDrawable(bgDrawable);
    actionBar.setTitleTextColor(getColor(R.color.news_lite_color_action_bar_text));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Home is the back arrow set up in setupActionBar, so it behaves like the system back action.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
