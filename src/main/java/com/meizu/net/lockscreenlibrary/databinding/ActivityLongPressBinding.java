/*
 * Binds the activity_long_press layout, which is inflated straight into a caller-supplied parent.
 * inflate therefore requires a non-null parent, inflates the layout into it and binds against that
 * parent, so getRoot returns the parent. bind looks up eight children in a fixed order: the cancel
 * button, the menu layout, four text actions, the top container and the background image. The
 * first missing one throws NullPointerException naming its resource.
 */
package com.meizu.net.lockscreenlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meizu.net.lockscreenlibrary.R;

public final class ActivityLongPressBinding implements ViewBinding {

    /**
     * Typed as plain View because the root is whatever parent inflate received, so bind does no
     * cast and accepts any view.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView btnCancel;

    @NonNull
    public final LinearLayout menuLayout;

    @NonNull
    public final AppCompatTextView restore;

    @NonNull
    public final AppCompatTextView saveWallpaper;

    @NonNull
    public final AppCompatTextView setting;

    @NonNull
    public final FrameLayout topContainer;

    @NonNull
    public final AppCompatTextView unlike;

    @NonNull
    public final ImageView viewBg;

    private ActivityLongPressBinding(@NonNull View rootView, @NonNull ImageView btnCancel,
            @NonNull LinearLayout menuLayout, @NonNull AppCompatTextView restore,
            @NonNull AppCompatTextView saveWallpaper, @NonNull AppCompatTextView setting,
            @NonNull FrameLayout topContainer, @NonNull AppCompatTextView unlike,
            @NonNull ImageView viewBg) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.menuLayout = menuLayout;
        this.restore = restore;
        this.saveWallpaper = saveWallpaper;
        this.setting = setting;
        this.topContainer = topContainer;
        this.unlike = unlike;
        this.viewBg = viewBg;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLongPressBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Unlike the other bindings, this inflate has no overload without a parent: the layout
        // content is added to parent, and a null parent throws here with the message parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the content to parent, and bind(parent) then finds the
        // children among parent's descendants.
        inflater.inflate(R.layout.activity_long_press, parent);
        return bind(parent);
    }

    @NonNull
    public static ActivityLongPressBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Example: if save_wallpaper is missing, btn_cancel, menu_layout and restore are found, id
        // is left at R.id.save_wallpaper, and setting, topContainer, unlike and view_bg are never
        // searched.
        missingId: {
            id = R.id.btn_cancel;
            ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.menu_layout;
            LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
            if (menuLayout == null) {
                break missingId;
            }

            id = R.id.restore;
            AppCompatTextView restore = ViewBindings.findChildViewById(rootView, id);
            if (restore == null) {
                break missingId;
            }

            id = R.id.save_wallpaper;
            AppCompatTextView saveWallpaper = ViewBindings.findChildViewById(rootView, id);
            if (saveWallpaper == null) {
                break missingId;
            }

            id = R.id.setting;
            AppCompatTextView setting = ViewBindings.findChildViewById(rootView, id);
            if (setting == null) {
                break missingId;
            }

            id = R.id.topContainer;
            FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            id = R.id.unlike;
            AppCompatTextView unlike = ViewBindings.findChildViewById(rootView, id);
            if (unlike == null) {
                break missingId;
            }

            id = R.id.view_bg;
            ImageView viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            // rootView is passed uncast, so getRoot returns exactly the view handed to bind, which
            // after inflate is the parent itself.
            return new ActivityLongPressBinding(rootView, btnCancel, menuLayout, restore,
                    saveWallpaper, setting, topContainer, unlike, viewBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
