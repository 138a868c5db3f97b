/*
 * Declares the view and presenter contract for a category page: the presenter starts loading,
 * loads cpd data and opens web details, then reports back through the View methods.
 */
package com.meizu.net.lockscreenlibrary.contract;

import android.content.Context;

import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;

import java.util.List;

public interface CategoryMainContract {

    interface View {

        void updatePageListByCategory(List<LockScreenPosterInfo> data);

        void updateBottomView(LockScreenPosterInfo data);

        void updateCpdView(int currentPosition, int count);
    }

    interface Presenter {

        void startLoad();

        void loadCpdIfNeed(LockScreenPosterInfo data, int startPosition);

        void jumpWebDetail(Context context, LockScreenPosterInfo data);
    }
}
