package util;

import android.view.View;

/** Ids for views made in code. */
public final class ViewIdUtils {

    private ViewIdUtils() {
    }

    public static final class ViewIdGenerator {

        private ViewIdGenerator() {
        }

        /** An id that no other generated view has (View.generateViewId). */
        public static int nextId() {
            return View.generateViewId();
        }
    }
}
