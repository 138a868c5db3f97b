/*
 * Close control for short-video ads: a single close icon whose taps are reported to an optional
 * click listener and then passed to a CloseClickHandler. That handler reports closes back through
 * onClose to the listener set with setOnCloseListener. While the view is attached, it listens to
 * the theme manager so that a night-mode change re-tints the icon.
 */
package com.common.advertise.plugin.views.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.common.advertise.R;
import com.common.advertise.plugin.data.style.CloseIconConfig;

import listener.CloseListener;

import util.ThemeManager;

public class ShortVideoMenu extends LinearLayout implements
        ThemeManager.NightModeListener, View.OnClickListener, CloseListener {

    private android.widget.ImageView closeIcon;

    private CloseIconConfig closeIconConfig;

    private OnClickListener clickListener;
    private CloseClickHandler menuHelper;

    private CloseListener closeListener;

    public ShortVideoMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ShortVideoMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setGravity(Gravity.CENTER_VERTICAL);

        closeIcon = new android.widget.ImageView(getContext());
        closeIcon.setImageResource(R.drawable._ad_close);
        addView(closeIcon);
        closeIcon.setOnClickListener(this);
        menuHelper = new CloseClickHandler(getContext());
        // Registering this view as the handler's close listener lets onClose forward the handler's
        // close events.
        menuHelper.setCloseListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ThemeManager.getInstance().addListener(this);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ThemeManager.getInstance().removeListener(this);
    }

    /**
     * SRC_IN keeps the icon's shape but fills it with the themed colour; nothing happens while no
     * close icon config is present.
     */
    @Override
    public void onChanged(boolean isNightMode) {
        if (closeIconConfig != null) {
            closeIcon.setColorFilter(
                    ThemeManager.getInstance().getColor(closeIconConfig.color),
                    PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void onClose() {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    /**
     * The click listener receives this menu rather than the tapped icon, and it runs before the
     * close handler.
     */
    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(this);
        }
        menuHelper.handleClick(v);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }

    public void setOnCloseListener(CloseListener l) {
        closeListener = l;
    }

}
