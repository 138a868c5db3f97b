package com.meizu.flyme.media.news.lite;

/**
 * The news SDK's global switches. Slide-for-more loads the next page when a card's list is
 * scrolled to its end (show-change mode 3).
 */
public final class NewsFullSwitches {

    private static final boolean SLIDE_MORE_ENABLED = true;

    private NewsFullSwitches() {
    }

    public static boolean isSlideMoreEnabled() {
        return SLIDE_MORE_ENABLED;
    }
}
