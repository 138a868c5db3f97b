/*
 * Inherits FileProvider unchanged, giving it a separate class name in this package.
 */
package com.quadetia.wrapper.ad;

import androidx.core.content.FileProvider;

public class DMProvider extends FileProvider {
}
