package com.meizu.net.lockscreenlibrary.model.info.home;

/**
 * A poster or ad with the index it is to be inserted at, while the main page sorts them into the
 * list it shows.
 */
public class TempInfo {

    private int position;

    private LockScreenPosterInfo lockScreenPosterInfo;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public LockScreenPosterInfo getLockScreenPosterInfo() {
        return lockScreenPosterInfo;
    }

    public void setLockScreenPosterInfo(LockScreenPosterInfo lockScreenPosterInfo) {
        this.lockScreenPosterInfo = lockScreenPosterInfo;
    }
}
