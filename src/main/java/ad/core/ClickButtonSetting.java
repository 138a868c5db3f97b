/*
 * Serializable button type and title; NativeAd matches the type against fixed strings to choose
 * download behaviour and button text.
 */
package ad.core;

import java.io.Serializable;

public class ClickButtonSetting implements Serializable {

    public String buttonType;//按钮的类型
    public String buttonTitle;//Button显示名

    @Override
    public String toString() {
        return "ClickButtonSetting{" +
                "buttonType='" + buttonType + '\'' +
                ", buttonTitle=" + buttonTitle +
                '}';
    }
}
