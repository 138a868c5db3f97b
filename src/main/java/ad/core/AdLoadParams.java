/*
 * Mutable bag of ad request parameters: width, height, app id, optional HTML and extra string
 * pairs, filled through setters after create(). create() applies no defaults, so both ints start
 * at zero and the id, HTML and extras map stay null until they are set.
 */
package ad.core;

import java.util.Map;

public class AdLoadParams {
    private int height;
    private Map<String, String> extras;
    private String appId;
    private int width;
    private String html;

    /**
     * Returns a fresh, empty instance, so callers must set every field they rely on.
     */
    public static AdLoadParams create(){
        AdLoadParams params = new AdLoadParams();
        return params;
    }

    public int getHeight() {
        return height;
    }

    public String getAppId() {
        return appId;
    }

    public int getWidth() {
        return width;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public String getHtml() {
        return html;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Keeps the caller's map reference as given, so later changes to that map show through
     * getExtras.
     */
    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public void setHtml(String html) {
        this.html = html;
    }
}
