// Stand-in for the vendor ad SDK's DownloadInstallTask: only its status values, which an app-download ad reports.
package com.meizu.advertise.api;

public class DownloadInstallTask {
    public enum Status {
        NONE,
        INSTALL_SUCCESS
    }
}
