/*
 * Serializable base holding the identifiers, title, package name, load time and loaded flag that
 * ad records share.
 */
package ad.core;

import java.io.Serializable;

public class BaseAdData implements Serializable {
    public String adId;
    public String title;
    public String packageName;
    public long loadTime;
    public boolean loaded = false;

}
