/*
 * Describes a special topic page read from JSON: its id, name, description, banner, logo and URLs,
 * a nested Colors palette, links to a recommended topic, and a data list marked Exclude with no
 * JSON key. Each JSON key maps to one field through SerializedName, and every field has a plain
 * getter and setter with no checks. The data list is stored raw and handed back typed as
 * CustomizerInfo elements, so what it holds depends wholly on what setData was given.
 */
package com.meizu.net.lockscreenlibrary.model.info.wallpaper;

import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.Exclude;
import com.meizu.net.lockscreenlibrary.model.info.home.CustomizerInfo;
import com.meizu.net.lockscreenlibrary.model.info.home.DataInfo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SpecialDetailInfo extends DataInfo
{

    /**
     * Static nested holder for the topic's color values, each kept as the raw string from its
     * snake_case JSON key; nothing here parses or checks the format, so callers must handle null
     * or malformed strings.
     */
    public static class Colors
    {
        /**
         * Field names mix an m prefix and plain names, but each getter and setter pair matches its
         * field one to one, for example actionbar_color goes to mActionBarColor through
         * getActionBarColor.
         */
        @SerializedName("actionbar_color")
        private String mActionBarColor;
        @SerializedName("bg_color")
        private String bgColor;
        @SerializedName("btn_color")
        private String btnColor;
        @SerializedName("line_color")
        private String lineColor;
        @SerializedName("promotion_text_color")
        private String mPromotionColor;
        /**
         * The sb_ keys feed three separate fields, sbColor, sbIconcolor and mSbUnselectedColor,
         * each with its own accessor.
         */
        @SerializedName("sb_color")
        private String sbColor;
        @SerializedName("sb_iconcolor")
        private String sbIconcolor;
        @SerializedName("sb_unselectedcolor")
        private String mSbUnselectedColor;
        @SerializedName("btn_setting_color")
        private String mSettingBtnColor;
        /**
         * star_bg_color and star_fg_color fill two separate strings; neither falls back to the
         * other when missing.
         */
        @SerializedName("star_bg_color")
        private String mStarBgColor;
        @SerializedName("star_fg_color")
        private String mStarFgColor;
        /**
         * statusicon_color and text_color land in mStatusColor and mTextColor; their getters drop
         * the m prefix.
         */
        @SerializedName("statusicon_color")
        private String mStatusColor;
        @SerializedName("text_color")
        private String mTextColor;
        @SerializedName("title_color")
        private String mTitleColor;

        public String getActionBarColor()
        {
            return mActionBarColor;
        }

        public String getBgColor()
        {
            return bgColor;
        }

        public String getBtnColor()
        {
            return btnColor;
        }

        public String getLineColor()
        {
            return lineColor;
        }

        public String getPromotionColor()
        {
            return mPromotionColor;
        }

        public String getSbColor()
        {
            return sbColor;
        }

        public String getSbIconcolor()
        {
            return sbIconcolor;
        }

        public String getSbUnselectedColor()
        {
            return mSbUnselectedColor;
        }

        public String getSettingBtnColor()
        {
            return mSettingBtnColor;
        }

        public String getStarBgColor()
        {
            return mStarBgColor;
        }

        public String getStarFgColor()
        {
            return mStarFgColor;
        }

        public String getStatusColor()
        {
            return mStatusColor;
        }

        public String getTextColor()
        {
            return mTextColor;
        }

        public String getTitleColor()
        {
            return mTitleColor;
        }

        public void setActionBarColor(final String actionBarColor)
        {
            mActionBarColor = actionBarColor;
        }

        public void setBgColor(final String bgColor)
        {
            this.bgColor = bgColor;
        }

        public void setBtnColor(final String btnColor)
        {
            this.btnColor = btnColor;
        }

        public void setLineColor(final String lineColor)
        {
            this.lineColor = lineColor;
        }

        public void setPromotionColor(final String promotionColor)
        {
            mPromotionColor = promotionColor;
        }

        public void setSbColor(final String sbColor)
        {
            this.sbColor = sbColor;
        }

        public void setSbIconcolor(final String sbIconcolor)
        {
            this.sbIconcolor = sbIconcolor;
        }

        public void setSbUnselectedColor(final String sbUnselectedColor)
        {
            mSbUnselectedColor = sbUnselectedColor;
        }

        public void setSettingBtnColor(final String settingBtnColor)
        {
            mSettingBtnColor = settingBtnColor;
        }

        public void setStarBgColor(final String starBgColor)
        {
            mStarBgColor = starBgColor;
        }

        public void setStarFgColor(final String starFgColor)
        {
            mStarFgColor = starFgColor;
        }

        public void setStatusColor(final String statusColor)
        {
            mStatusColor = statusColor;
        }

        public void setTextColor(final String textColor)
        {
            mTextColor = textColor;
        }

        public void setTitleColor(final String titleColor)
        {
            mTitleColor = titleColor;
        }
    }

    @SerializedName("activeview_banner")
    private String activeViewUrl; //专题最上层View
    @SerializedName("banner")
    private String banner;
    /**
     * Stays null when the JSON has no colors object, so getColors callers must check before
     * reading any color.
     */
    @SerializedName("colors")
    private Colors mColors;
    /**
     * Has no SerializedName and is a raw List; within this class it is set only through setData
     * and read back through getData.
     */
    @Exclude
    private List mData;
    @SerializedName("description")
    private String description;
    /**
     * A numeric int here, while recommend_special_id below is kept as a String, so comparing the
     * two needs a conversion.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("logo")
    private String logo;
    @SerializedName("specials_url")
    private String mListUrl;//scrollview 接口
    @SerializedName("product_type")
    private String mProductType; //scrollview接口
    /**
     * The five recommend_special_ fields describe one linked topic: id, logo, product type, title
     * and URL, each a string passed through unchanged.
     */
    @SerializedName("recommend_special_id")
    private String mRecommendSpecialId;
    @SerializedName("recommend_special_logo")
    private String mRecommendSpecialLogo;
    @SerializedName("recommend_special_product_type")
    private String mRecommendSpecialProduct;
    @SerializedName("recommend_special_title")
    private String mRecommendSpecialTitle;
    @SerializedName("recommend_special_url")
    private String mRecommendSpecialUrl;
    /**
     * name and url come from their own keys, apart from specials_url held in mListUrl and
     * activeview_banner held in activeViewUrl.
     */
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;

    public String getActiveViewUrl()
    {
        return activeViewUrl;
    }

    public String getBanner()
    {
        return banner;
    }

    public Colors getColors()
    {
        return mColors;
    }

    /**
     * Returns the raw list under a wildcard type without checking elements; if setData stored
     * items that are not CustomizerInfo, the failure shows up only where a caller reads an element
     * as CustomizerInfo.
     */
    public List<? extends CustomizerInfo> getData()
    {
        return mData;
    }

    public String getDescription()
    {
        return description;
    }

    public int getId()
    {
        return id;
    }

    /**
     * Returns the specials_url value, not the url key; getUrl returns that one.
     */
    public String getListUrl()
    {
        return mListUrl;
    }

    public String getLogo()
    {
        return logo;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Returns the product_type string as read, with no mapping to a fixed set of values.
     */
    public String getProductType()
    {
        return mProductType;
    }

    public String getRecommendSpecialId()
    {
        return mRecommendSpecialId;
    }

    public String getRecommendSpecialLogo()
    {
        return mRecommendSpecialLogo;
    }

    public String getRecommendSpecialProduct()
    {
        return mRecommendSpecialProduct;
    }

    public String getRecommendSpecialTitle()
    {
        return mRecommendSpecialTitle;
    }

    public String getRecommendSpecialUrl()
    {
        return mRecommendSpecialUrl;
    }

    public String getUrl()
    {
        return url;
    }

    public void setActiveViewUrl(final String activeViewUrl)
    {
        this.activeViewUrl = activeViewUrl;
    }

    public void setBanner(final String banner)
    {
        this.banner = banner;
    }

    /**
     * Replaces the whole palette; a null here makes getColors return null.
     */
    public void setColors(final Colors colors)
    {
        mColors = colors;
    }

    /**
     * Accepts any List and keeps the reference itself, so later changes by the caller are seen by
     * getData.
     */
    public void setData(final List data)
    {
        mData = data;
    }

    public void setDescription(final String description)
    {
        this.description = description;
    }

    public void setId(final int id)
    {
        this.id = id;
    }

    public void setListUrl(final String listUrl)
    {
        mListUrl = listUrl;
    }

    public void setLogo(final String logo)
    {
        this.logo = logo;
    }

    public void setName(final String name)
    {
        this.name = name;
    }

    public void setProductType(final String productType)
    {
        mProductType = productType;
    }

    public void setRecommendSpecialId(final String recommendSpecialId)
    {
        mRecommendSpecialId = recommendSpecialId;
    }

    public void setRecommendSpecialLogo(final String recommendSpecialLogo)
    {
        mRecommendSpecialLogo = recommendSpecialLogo;
    }

    public void setRecommendSpecialProduct(final String recommendSpecialProduct)
    {
        mRecommendSpecialProduct = recommendSpecialProduct;
    }

    public void setRecommendSpecialTitle(final String recommendSpecialTitle)
    {
        mRecommendSpecialTitle = recommendSpecialTitle;
    }

    public void setRecommendSpecialUrl(final String recommendSpecialUrl)
    {
        mRecommendSpecialUrl = recommendSpecialUrl;
    }

    public void setUrl(final String url)
    {
        this.url = url;
    }
}
