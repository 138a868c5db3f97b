/*
 * Holds a single action-name string as a mutable public static field.
 */
package ad.core;

public class ActionConstants {
    public static String actionPasteExitFullscreen = "ACTION_PASTE_EXIT_FULLSCREEN";
}
