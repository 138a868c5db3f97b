/*
 * Declares a static handler that takes a listener, a manager, Requirements and an int of
 * requirement flags; its body performs no work.
 */
package app.download;

import com.google.android.exoplayer2.scheduler.Requirements;

public final class RequirementsHelper {
    public RequirementsHelper() {
    }

    public static void handleRequirements(com.google.android.exoplayer2.offline.a_2.a_3 listener,
            com.google.android.exoplayer2.offline.a_2 manager, Requirements requirements, int requirementFlags) {
    }
}
