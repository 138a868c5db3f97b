// Stand-in for the vendor ad SDK's AdData: one loaded ad. The stand-in SDK loads none, so nothing implements it.
package com.meizu.advertise.api;

public interface AdData {
    String getMzid();

    String getTitle();

    int getStyleType();

    boolean isInfoVideo();

    DownloadInstallTask.Status getStatus();
}
