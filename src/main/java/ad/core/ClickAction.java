/*
 * Enumerates the kinds of user interaction an ad click may use.
 */
package ad.core;

public enum ClickAction {
    DEFAULT,
    BUTTON_SHOCK,
    BUTTON_GUIDE,
    SLIDE_UP,
    SHAKE,
    BUTTON_OR_SHAKE,
    FLIP;
}
