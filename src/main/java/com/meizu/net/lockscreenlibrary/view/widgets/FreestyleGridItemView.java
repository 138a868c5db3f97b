/*
 * Shows one freestyle wallpaper grid cell: a rounded-corner image plus an optional multi-select
 * checkbox. The image view is created lazily and only once by initImageView, which the image
 * setters and the checkbox's layout both call. Because of that call, the checkbox can always
 * anchor to the image's generated id at its top-right corner. bindData loads the item's local file
 * path through GlideHelper. An empty path is skipped, so the image already shown stays in place.
 */
package com.meizu.net.lockscreenlibrary.view.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.meizu.common.widget.AnimCheckBox;
import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.glide.GlideHelper;
import com.meizu.net.lockscreenlibrary.model.info.wallpaper.FreestyleWallpaperInfo;
import com.meizu.net.lockscreenlibrary.view.RoundCornerStrokeImageView;
import com.meizu.net.lockscreenlibrary.view.interfaces.IBindView;

public class FreestyleGridItemView extends RelativeLayout implements IBindView<FreestyleWallpaperInfo> {

    private AnimCheckBox mMultiCheckBox;
    private RoundCornerStrokeImageView mImageView = null;
    protected Resources mRes;
    /**
     * One corner radius from a dimension resource, used for both radii of the image.
     */
    private final int mRadius;

    public FreestyleGridItemView(Context context) {
        this(context, null);
    }

    public FreestyleGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRes = getResources();
        mRadius = mRes.getDimensionPixelSize(R.dimen.fd_sys_radius_corner_smooth_regular);
    }

    /**
     * Building the layout params first creates and adds the image, so the checkbox is added after
     * it and draws on top.
     */
    private void initMultiChoiceCheckBox() {
        mMultiCheckBox = new AnimCheckBox(getContext(), null, 0);
        mMultiCheckBox.setId(android.R.id.checkbox);
        final RelativeLayout.LayoutParams layoutParams = generateMultiSelectedLayoutParams();
        mMultiCheckBox.setButtonDrawable(R.drawable.mz_btn_check_multiple_state_drawable_freestyle);
        mMultiCheckBox.setBackground(null);
        addView(mMultiCheckBox, layoutParams);
    }

    /**
     * Fixed width and height come from the default item dimensions. The method is protected so
     * subclasses can size the image differently.
     */
    protected LayoutParams generateImageViewLayoutParams() {
        return new LayoutParams(getResources().getDimensionPixelSize(R.dimen.freestyle_item_width_default),
                getResources().getDimensionPixelSize(R.dimen.freestyle_item_height_default));
    }

    @NonNull
    public RelativeLayout.LayoutParams generateMultiSelectedLayoutParams() {
        // This call guarantees the image exists with a generated id before the ALIGN_TOP and
        // ALIGN_RIGHT rules reference it.
        initImageView();
        Resources res = mRes;
        int resId = R.dimen.common_24dp;
        int size = res.getDimensionPixelSize(resId);
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(ALIGN_TOP, mImageView.getId());
        params.addRule(ALIGN_RIGHT, mImageView.getId());
        params.topMargin = mRes.getDimensionPixelSize(R.dimen.common_7dp);
        params.rightMargin = mRes.getDimensionPixelSize(R.dimen.common_7dp);
        return params;
    }

    public ImageView getImageView() {
        return mImageView;
    }

    protected ImageView.ScaleType getImageViewScaleType() {
        return ImageView.ScaleType.FIT_XY;
    }

    protected void initImageView() {
        if (null == mImageView) {
            mImageView = new RoundCornerStrokeImageView(getContext());
            mImageView.setId(View.generateViewId());
            mImageView.setRadius(mRadius, mRadius);
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(mImageView, generateImageViewLayoutParams());
        }
    }

    /**
     * The box is built on first use. Its checked state follows show, while the checked argument is
     * carried by the activated state.
     */
    public void multiSelected(final boolean show, final boolean checked) {
        if (mMultiCheckBox == null) {
            initMultiChoiceCheckBox();
        }
        mMultiCheckBox.setVisibility(show ? VISIBLE : GONE);
        mMultiCheckBox.setActivated(checked);
        mMultiCheckBox.setChecked(show);
    }

    /**
     * 从url下载并设置
     */
    public void setImageUrl(final String url) {
        // Unlike setThumbFile, no empty check is made here, and the URL goes to GlideHelper as
        // given.
        initImageView();
        GlideHelper.showImage(getContext(), mImageView, url);
    }

    /**
     * 从本地文件设置
     */
    public void setThumbFile(final String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        initImageView();
        GlideHelper.showImage(getContext(), mImageView, filePath);
    }

    @Override
    public void bindData(FreestyleWallpaperInfo resultBean) {
        // Only the file path is used, and it goes through setThumbFile's empty-path guard.
        setThumbFile(resultBean.getFilePath());
    }
}
