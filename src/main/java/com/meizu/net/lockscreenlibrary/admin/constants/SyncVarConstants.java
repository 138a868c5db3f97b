package com.meizu.net.lockscreenlibrary.admin.constants;

/**
 * Base of Constants. It declares nothing of its own; Constants and its callers use only their own
 * members.
 */
public class SyncVarConstants {
}
