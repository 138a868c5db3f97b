package com.quadetia.wrapper.ad;

import android.support.v4.content.FileProvider;

/**
 * Adds no behaviour; all file sharing comes from FileProvider.
 */
public class DMProvider extends FileProvider {
}
