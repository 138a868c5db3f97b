/*
 * Collects options for a hybrid web page through chained setters and packs them into an Android
 * Bundle. Each setter stores one field and returns the same builder. create reads every field at
 * the moment it is called, so setters called afterwards leave an already returned Bundle
 * unchanged.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.app;

import android.os.Bundle;

public class BundleBuilder {
    protected String url = null;
    protected boolean setActionBar = false;
    protected String show = null;
    protected String title = null;
    protected String subTitle = null;
    protected String color = null;
    /**
     * supportFlag defaults to 0xFFFF, which has all sixteen low bits set, and is written unchanged
     * unless setSupportFlag replaces it.
     */
    protected int supportFlag = 0xFFFF;
    protected String hybridClassName = null;
    protected String navigationColor = null;
    protected boolean navigationDarkIcon = false;

    /**
     * Builds a new Bundle on each call, so one builder can produce several Bundles; any string
     * option that was never set is stored as null under its key.
     */
    public Bundle create() {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("setActionBar", setActionBar);
        // The show value goes under the key actionBar, not show, so readers must look it up as
        // actionBar.
        bundle.putString("actionBar", show);
        bundle.putString("title", title);
        bundle.putString("subTitle", subTitle);
        bundle.putString("color", color);
        bundle.putInt("supportFlag", supportFlag);
        bundle.putString("hybridClassName", hybridClassName);
        bundle.putString("navigationColor", navigationColor);
        bundle.putBoolean("navigationDarkIcon", navigationDarkIcon);
        return bundle;
    }

    public BundleBuilder setColor(String color) {
        this.color = color;
        return this;
    }

    public BundleBuilder setHybridClassName(String hybridClassName) {
        this.hybridClassName = hybridClassName;
        return this;
    }

    public BundleBuilder setNavigationColor(String navigationColor) {
        this.navigationColor = navigationColor;
        return this;
    }

    public BundleBuilder setNavigationDarkIcon(boolean navigationDarkIcon) {
        this.navigationDarkIcon = navigationDarkIcon;
        return this;
    }

    public BundleBuilder setSetActionBar(boolean setActionBar) {
        this.setActionBar = setActionBar;
        return this;
    }

    public BundleBuilder setShow(String show) {
        this.show = show;
        return this;
    }

    public BundleBuilder setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public BundleBuilder setSupportFlag(int supportFlag) {
        this.supportFlag = supportFlag;
        return this;
    }

    public BundleBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public BundleBuilder setUrl(String url) {
        this.url = url;
        return this;
    }
}
