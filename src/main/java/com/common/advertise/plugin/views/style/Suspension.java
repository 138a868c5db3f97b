/*
 * Shows a floating ad made of an ad image and a close icon, sized and placed from the ad's
 * suspension style config. initViews inflates the layout, finds both image views and wires the
 * close icon's tap, so it must run before bindData, which writes to those views. bindData sizes
 * the ad image, this view's parent and the close icon, loads the first image URL and the first
 * icon URL, then places the close icon and the parent. Placement only works when a view's layout
 * params are RelativeLayout or FrameLayout params.
 */
package com.common.advertise.plugin.views.style;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.common.advertise.R;
import com.common.advertise.plugin.data.style.Position;
import com.common.advertise.plugin.data.style.Size;
import com.common.advertise.plugin.data.style.SuspensionAdConfig;
import com.common.advertise.plugin.views.widget.NetworkImageView;

import core.AdData;
import core.StyleType;

import log.AdLog;

import util.ViewFinder;

/**
 * 悬浮规格广告
 */

public class Suspension extends BaseAdView {
    /**
     * Loads the first material image and gets the same size as the ad container.
     */
    private NetworkImageView adIconView;
    /**
     * Loads the first material icon; a tap on it reports an ad click and then a close.
     */
    private NetworkImageView closeIconView;

    public Suspension(Context context) {
        super(context);
    }

    public Suspension(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Suspension(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 根据poition位置信息，更新view的位置。
     * PS： 必须为RelativeLayout, FrameLayout其中一种
     */
    private static void updatePosition(View view, Position position) {
        // The view must already have layout params, and their concrete class picks the rule set.
        // Any other params type, or none at all, only logs an error and leaves the view unmoved.
        ViewGroup.LayoutParams viewLayoutParams = view.getLayoutParams();

        String horizontalAlign = position.horizontalAlign;
        int horizontalOffset = position.horizontalOffset;
        String verticalAlign = position.verticalAlign;
        int verticalOffset = position.verticalOffset;
        AdLog.debug("updatePosition: horizontalAlign = " + horizontalAlign + ", horizontalOffset = "
                + horizontalOffset + ", verticalAlign = " + verticalAlign + ", verticalOffset = " + verticalOffset);

        if (viewLayoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewLayoutParams;
            applyRelativeLayoutPosition(horizontalAlign, horizontalOffset, verticalAlign, verticalOffset, lp);
        } else if (viewLayoutParams instanceof FrameLayout.LayoutParams){
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) viewLayoutParams;
            applyFrameLayoutPosition(horizontalAlign, horizontalOffset, verticalAlign, verticalOffset, lp);
        } else {
            AdLog.error("unsupported layoutParams");
        }
    }
    

    /**
     * The horizontal switch assigns gravity outright and the vertical switch ORs onto it, so the
     * horizontal step must come first. Example: right with offset 12 and bottom with offset 8 give
     * gravity RIGHT|BOTTOM, rightMargin 12 and bottomMargin 8. An unknown string changes nothing
     * on that axis, and a null string throws because a String switch dereferences it. Center
     * alignments use the offset as leftMargin or topMargin.
     */
    private static void applyFrameLayoutPosition(final String horizontalAlign, final int horizontalOffset, final String verticalAlign, final int verticalOffset,
                                                 FrameLayout.LayoutParams lp) {
        switch (horizontalAlign) {
            case "center":
                lp.gravity = Gravity.CENTER_HORIZONTAL;
                lp.leftMargin = horizontalOffset;
                break;
            case "left":
                lp.gravity = Gravity.LEFT;
                lp.leftMargin = horizontalOffset;
                break;
            case "right":
                lp.gravity = Gravity.RIGHT;
                lp.rightMargin = horizontalOffset;
                break;
            default:
                break;
        }

        switch (verticalAlign) {
            case "bottom":
                // ORing keeps the horizontal gravity set just above.
                lp.gravity |= Gravity.BOTTOM;
                lp.bottomMargin = verticalOffset;
                break;
            case "center":
                lp.gravity |= Gravity.CENTER_VERTICAL;
                lp.topMargin = verticalOffset;
                break;
            case "top":
                lp.gravity |= Gravity.TOP;
                lp.topMargin = verticalOffset;
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same string mapping as the FrameLayout variant, but with parent-alignment rules.
     * addRule only adds, so rules set earlier on the same params object stay in force. Example:
     * left 10 and top 20 give ALIGN_PARENT_LEFT, ALIGN_PARENT_TOP, leftMargin 10 and topMargin 20.
     */
    private static void applyRelativeLayoutPosition(final String horizontalAlign, final int horizontalOffset, final String verticalAlign, final int verticalOffset,
                                                    RelativeLayout.LayoutParams lp) {
        switch (horizontalAlign) {
            case "center":
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                lp.leftMargin = horizontalOffset;
                break;
            case "left":
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp.leftMargin = horizontalOffset;
                break;
            case "right":
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.rightMargin = horizontalOffset;
                break;
            default:
                break;
        }

        switch (verticalAlign) {
            case "bottom":
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.bottomMargin = verticalOffset;
                break;
            case "center":
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                lp.topMargin = verticalOffset;
                break;
            case "top":
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                lp.topMargin = verticalOffset;
                break;
            default:
                break;
        }
    }

    /**
     * Changes the existing params object in place without calling setLayoutParams. A view with no
     * params throws here.
     */
    private void setViewSize(View view, Size size) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = size.width;
        layoutParams.height = size.height;
    }

    @Override
    protected void bindData(AdData xAdData) {
        SuspensionAdConfig suspensionConfig = xAdData.style.suspensionAdConfig;
        // The parent is treated as the container of the whole floating ad: it gets the ad size and
        // the ad position. This view must therefore be attached to a ViewGroup before bindData
        // runs.
        ViewGroup suspensionAdView = (ViewGroup)getParent();
        setViewSize(adIconView, suspensionConfig.adSize);
        setViewSize(suspensionAdView, suspensionConfig.adSize);
        setViewSize(closeIconView, suspensionConfig.closeIconSize);

        // An empty image list falls back to an empty URL instead of indexing into it.
        String adIconUrl = xAdData.material.image.isEmpty() ? "" : xAdData.material.image.get(0);
        adIconView.setImageUrl(adIconUrl, 0);
        String closeIconUrl = xAdData.material.icon.isEmpty() ? "" : xAdData.material.icon.get(0);
        closeIconView.setImageUrl(closeIconUrl, 0);

        // Each view is placed inside its own parent. The close icon sits within this ad's layout,
        // while the container sits within whatever holds it.
        updatePosition(closeIconView, suspensionConfig.closeIconPosition);
        updatePosition(suspensionAdView, suspensionConfig.adPosition);
    }

    @Override
    protected void initViews() {
        // Inflating with attachToRoot true adds the children to this view, so the lookups below
        // can find them.
        LayoutInflater.from(getContext()).inflate(StyleType.SUSPENSION.getLayoutId(), this, true);
        adIconView = (NetworkImageView) ViewFinder.findView(Suspension.this, R.string._ad_icon);
        closeIconView = (NetworkImageView) ViewFinder.findView(Suspension.this, R.string._ad_close);

        // One tap reports an ad click first and a close second, in that order.
        closeIconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAd();
                onClickClose();
            }
        });
    }

}
