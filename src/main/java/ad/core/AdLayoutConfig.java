/*
 * Plain mutable holder for the sizes and spacing an ad view layout uses. Every field is zero until
 * its setter is called.
 */
package ad.core;

/**
 * 广告View的布局设置
 */

public class AdLayoutConfig {
    //标题
    private int titleSize;
    //副标题
    private int subtitleSize;
    //描述
    private int descSize;
    //图标
    private int iconSize;
    //下载按钮宽度
    private int buttonWidth;
    //下载按钮高度
    private int buttonHeight;
    //图片宽度
    private int imageWidth;
    //图片高度
    private int imageHeight;
    //item之间的间距
    private int spacing;

    /**
     * Getters return the raw stored int, so a size that was never set reads as zero and callers
     * must decide what zero means.
     */
    public int getTitleSize() {
        return titleSize;
    }

    public int getSubtitleSize() {
        return subtitleSize;
    }

    public int getDescSize() {
        return descSize;
    }

    public int getIconSize() {
        return iconSize;
    }

    public int getButtonWidth() {
        return buttonWidth;
    }

    public int getButtonHeight() {
        return buttonHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getSpacing() {
        return spacing;
    }

    /**
     * Setters only store the value. There is no range check or unit conversion, so negative or
     * zero sizes pass straight through to the getters.
     */
    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setDescSize(int descSize) {
        this.descSize = descSize;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setButtonWidth(int buttonWidth) {
        this.buttonWidth = buttonWidth;
    }

    public void setButtonHeight(int buttonHeight) {
        this.buttonHeight = buttonHeight;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setSubtitleSize(int subtitleSize) {
        this.subtitleSize = subtitleSize;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }
}
