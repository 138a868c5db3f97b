/*
 * Serializable set of tracking links for impression, click, video view and conversion, plus a
 * custom invoke URL string. toString prints these under its own prefix and under snake_case labels
 * that differ from the field names.
 */
package ad.core;

import ad.event.TrackingLink;

import java.io.Serializable;

public class TrackingUrls implements Serializable {
    public TrackingLink impressionLink;
    public TrackingLink clickLink;
    public TrackingLink videoViewLink;
    public TrackingLink conversionLink;
    public String customizedInvokeUrl;

    @Override
    public String toString() {
        return "QqUrls{" +
                "impression_link='" + impressionLink + '\'' +
                ", click_link='" + clickLink + '\'' +
                ", video_view_link='" + videoViewLink + '\'' +
                ", conversion_link='" + conversionLink + '\'' +
                ", customized_invoke_url='" + customizedInvokeUrl + '\'' +
                '}';
    }
}
