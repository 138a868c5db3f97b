/*
 * Marker type whose class name serves as a LiveEventBus key.
 */
package com.meizu.net.lockscreenlibrary.utils.bus;

import java.io.Serializable;

public interface LiveEvent extends Serializable {
}
