/*
 * Renders an ad's optional function button as a text view with a rounded background.
 * bindWithConfig sets visibility, text and style from the ad data, with two rule sets chosen by
 * whether AdEventReporter is enabled. When styling is requested it calls updateStyle, which sizes
 * the view, sets padding, margin and text, and fills the RankBackground. The config is kept so
 * onChanged can reapply alpha and background when the theme mode changes. Clicks pass through
 * onClick to a listener stored by the overridden setOnClickListener, and only the bind paths
 * register the view itself with the framework.
 */
package com.common.advertise.plugin.views.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.common.advertise.plugin.data.style.Alpha;
import com.common.advertise.plugin.data.style.Background;
import com.common.advertise.plugin.data.style.Color;
import com.common.advertise.plugin.data.style.FunctionButtonConfig;
import com.common.advertise.plugin.data.style.Magin;
import com.common.advertise.plugin.data.style.Padding;
import com.common.advertise.plugin.data.style.Size;
import com.common.advertise.plugin.data.style.TextConfig;

import ad.core.AdData2;

import drawable.RankBackground;

import app.AppContext;

import log.AdLog2;

import util.ThemeManager;
import util.ViewFinder;

import report.AdEventReporter;

public class WallFunctionButton extends TextView implements View.OnClickListener {
    private RankBackground backgroundDrawable;
    private FunctionButtonConfig buttonConfig;
    private View.OnClickListener clickListener;

    public WallFunctionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WallFunctionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * The drawable is created once; updateStyle and onChanged refill it instead of replacing it.
     */
    private void initView() {
        ThemeManager.applyTheme(this, 2);
        backgroundDrawable = new RankBackground();
        setBackgroundDrawable(backgroundDrawable);

        setGravity(Gravity.CENTER);
    }

    /**
     * Binds with styling applied.
     */
    public void bind(AdData2 adData) {
       bindWithConfig(adData, true);
    }

    /**
     * With withConfig false, only visibility, text and click routing change and the current style
     * stays. With the reporter enabled, a missing or empty button type falls back to
     * functionButtonText with a built-in style, VIEW_DETAIL uses buttonTitle with the feed config,
     * and any other type hides the button. With it disabled, the button shows functionButtonText
     * only for non-download ads whose feed style has a function button config.
     */
    public void bindWithConfig(AdData2 adData, boolean withConfig) {
        if (AdEventReporter.getInstance().isEnabled()) {
            if (adData.material.buttonSetting == null || TextUtils.isEmpty(adData.material.buttonSetting.buttonType)) {
                if (TextUtils.isEmpty(adData.material.functionButtonText)){
                    setVisibility(View.GONE);
                    // A hidden button also drops the framework click listener, so it cannot
                    // forward clicks.
                    super.setOnClickListener(null);
                    return;
                }

                setVisibility(View.VISIBLE);
                setText(adData.material.functionButtonText);
                if (withConfig) {
                    // built-in default style when no button setting is given
                    Color color1 = new Color();
                    color1.day = android.graphics.Color.parseColor("#FFFFFF");
                    color1.night = android.graphics.Color.parseColor("#FFFFFF");

                    Color color2 = new Color();
                    color2.day = android.graphics.Color.parseColor("#33FFFFFF");
                    color2.night = android.graphics.Color.parseColor("#33FFFFFF");

                    Color color3 = new Color();
                    color3.day = android.graphics.Color.parseColor("#00000000");
                    color3.night = android.graphics.Color.parseColor("#FF198DED");

                    Context context = AppContext.getContext();
                    Background background = new Background();
                    background.solidColor = color2;
                    background.strokeColor = color3;
                    background.strokeWidth = 0;
                    background.cornerRadius = ViewFinder.dp2px(context, 16.0f);

                    Size size = new Size();
                    size.width = 208;
                    size.height = 68;

                    Padding padding = new Padding();
                    padding.left = 33;
                    padding.top = 0;
                    padding.right = 0;
                    padding.bottom = 0;

                    Magin magin = new Magin();
                    magin.left = 0;
                    magin.top = 0;
                    magin.right = 8;
                    magin.bottom = 0;

                    TextConfig textConfig = new TextConfig();
                    textConfig.textSize = 12f;
                    textConfig.textUnit = TypedValue.COMPLEX_UNIT_SP;
                    textConfig.textColor = color1;
                    textConfig.maxLines = 1;
                    textConfig.fontFamily = "sans-serif-medium";

                    // FunctionButtonConfig carries the text fields itself, so the TextConfig
                    // values are copied in for applyTextConfig to read.
                    FunctionButtonConfig functionButtonConfigLocal = new FunctionButtonConfig();
                    functionButtonConfigLocal.textSize = textConfig.textSize;
                    functionButtonConfigLocal.textUnit = textConfig.textUnit;
                    functionButtonConfigLocal.textColor = textConfig.textColor;
                    functionButtonConfigLocal.maxLines = textConfig.maxLines;
                    functionButtonConfigLocal.fontFamily = textConfig.fontFamily;
                    functionButtonConfigLocal.alpha = new Alpha(1.0f, 0.5f);
                    functionButtonConfigLocal.background = background;
                    functionButtonConfigLocal.size = size;
                    functionButtonConfigLocal.padding = padding;
                    functionButtonConfigLocal.btnMargin = magin;
                    updateStyle(functionButtonConfigLocal);
                }
                super.setOnClickListener(this);
            } else if (adData.material.buttonSetting.buttonType.equals("VIEW_DETAIL")) {
                setVisibility(View.VISIBLE);
                setText(adData.material.buttonSetting.buttonTitle);
                if (withConfig) {
                    updateStyle(adData.style.feedAdConfig.functionButtonConfig);
                }
                super.setOnClickListener(this);
            } else {
                setVisibility(View.GONE);
                super.setOnClickListener(null);
            }
        } else if (adData.style.download || adData.style.feedAdConfig.functionButtonConfig == null
                || TextUtils.isEmpty(adData.material.functionButtonText)) {
            setVisibility(View.GONE);
            super.setOnClickListener(null);
        } else {
            setVisibility(View.VISIBLE);
            setText(adData.material.functionButtonText);
            if (withConfig) {
                updateStyle(adData.style.feedAdConfig.functionButtonConfig);
            }
            super.setOnClickListener(this);
        }
    }

    /**
     * Stores the config first, so a null config also stops onChanged from reapplying an earlier
     * style. Layout params must already exist, as for an inflated view, and size must be non-null,
     * since both are written without checks. Margins are applied only when the parent uses margin
     * layout params.
     */
    public void updateStyle(FunctionButtonConfig functionButtonConfig) {
        this.buttonConfig = functionButtonConfig;
        if (functionButtonConfig == null) {
            AdLog2.warn("updateStyle: functionButtonConfig == null");
            return;
        }

        applyTextConfig(functionButtonConfig);
        setAlpha(ThemeManager.getInstance().getAlpha(functionButtonConfig.alpha));

        Padding padding = functionButtonConfig.padding;

        if (padding != null) {
            setPadding(padding.left, padding.top, padding.right, padding.bottom);
        }

        // Text color and size are set explicitly after applyTextConfig, with the color resolved
        // for the current theme mode.
        setTextColor(ThemeManager.getInstance().getColor(functionButtonConfig.textColor));
        setTextSize(functionButtonConfig.textUnit, functionButtonConfig.textSize);

        Size size = functionButtonConfig.size;
        ViewGroup.LayoutParams para = getLayoutParams();
        para.width = size.width;
        para.height = size.height;
        if (para instanceof ViewGroup.MarginLayoutParams) {
            Magin.applyToLayoutPara(((ViewGroup.MarginLayoutParams) para), functionButtonConfig.btnMargin);
        }
        backgroundDrawable.applyBackground(functionButtonConfig.background);
    }

    @Override
    public void onChanged(boolean isNightMode) {
        // The parent's theme handling runs first; then only alpha and background, which the config
        // resolves per mode, are reapplied.
        super.onChanged(isNightMode);
        if (buttonConfig != null) {
            setAlpha(ThemeManager.getInstance().getAlpha(buttonConfig.alpha));
            backgroundDrawable.applyBackground(buttonConfig.background);
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }
}
