/*
 * Shows a start screen with a start button and a refuse button and reports the user's choices to a
 * host through the Callback set by setCallback. A start click first tells the host to show its
 * menu, then runs a policy check at most once, and the policy result decides how the host starts
 * the varied wallpaper. Every callback call is skipped while no Callback is set. The host can also
 * fade and slide the view through onPositionOffset.
 */
package com.meizu.net.lockscreenlibrary.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.databinding.FragmentPermissionBinding;
import com.meizu.net.lockscreenlibrary.manager.FestivalWallpaperManager;
import com.meizu.net.lockscreenlibrary.view.settings.PolicySdkManager;

public class PermissionFragment extends Fragment {
    private FragmentPermissionBinding binding;
    private Callback mCallback;
    /**
     * Stays true once a policy check has begun, so repeated start clicks don't open it again; only
     * a disagree result clears it.
     */
    private boolean hadShowPolicy = false;
    @Override
    public View onCreateView(@NonNull  LayoutInflater inflater, @Nullable  ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_permission,container,false);
    }

    @Override
    public void onViewCreated(@NonNull  View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // binding is first set here, so onPositionOffset must not run before the view is created.
        binding = FragmentPermissionBinding.bind(view);
        addListener();
    }

    private void addListener() {
        binding.btnStart.setOnClickListener(view -> {
            if (mCallback != null) {
                mCallback.startMenuVisible();
            }
            checkPolicy();
        });
        binding.btnRefuse.setOnClickListener(view -> {
            if (mCallback != null) {
                mCallback.refuse();
            }
        });
    }

    public void checkPolicy(){
        if(!hadShowPolicy){
            hadShowPolicy = true;
            PolicySdkManager.checkNewestPolicy(getActivity(), new PolicySdkManager.PolicyResultCallback() {
                @Override
                public void agree(boolean must) {
                    if (mCallback != null) {
                        boolean userAllowDisplayVariedWallpaper = mCallback.isUserAllowDisplayVariedWallpaper();
                        // Example: must=true and the user has not allowed the wallpaper gives
                        // startVariedWallpaper(true, true) with no festival event. must=false and
                        // not allowed gives (true, false). If the user already allowed it, the
                        // dialog flag is always false.
                        if(must && !userAllowDisplayVariedWallpaper){
                            mCallback.startVariedWallpaper(true, must);
                        }else {
                            FestivalWallpaperManager.pushFestivalEvent(getContext(), "main_activity");
                            mCallback.startVariedWallpaper(!must && !userAllowDisplayVariedWallpaper, must);
                        }
                    }

                }
                @Override
                public void disAgrees() {
                    // Cleared so the next start click shows the policy again.
                    hadShowPolicy = false;
                    if (mCallback != null) {
                        mCallback.close();
                    }
                }
            });
        }
    }






    /**
     * ratio is used directly as alpha, so 0 hides the view and 1 shows it fully; offset is a
     * horizontal shift in pixels.
     */
    public void onPositionOffset(float ratio,int offset) {
        binding.getRoot().setAlpha(ratio);
        binding.getRoot().setTranslationX(offset);
    }




    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {

        void startMenuVisible();

        void startVariedWallpaper(boolean showDialog, boolean showEvent);

        boolean isUserAllowDisplayVariedWallpaper();

        void refuse();

        void close();
    }


}
