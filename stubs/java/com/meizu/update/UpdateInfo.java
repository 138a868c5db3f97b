// Stand-in for the vendor app-update SDK's UpdateInfo (com.meizu.update), which no registry serves: the new version
// that an update check found.
package com.meizu.update;

public class UpdateInfo {
    public String mVersionName;
}
