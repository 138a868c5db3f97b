/*
 * Prepares list content for usage statistics: it stamps page name, recommendation and algorithm
 * versions onto items, numbers exposure positions across blocks, parses JSON strings into property
 * maps, prunes empty properties and derives a "source" property from an event path. The block
 * version of initStatsInfo starts numbering from a count that getListUxIPSize takes over the whole
 * list, then walks only the blocks it is given. The public helpers other than exChange,
 * formatEventPath and getActionProperties work by changing the objects passed in.
 */
package com.meizu.net.lockscreenlibrary.manager.utilshelper.statshelper;

import android.text.TextUtils;
import android.util.Log;

import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.UtilityJson;
import com.meizu.net.lockscreenlibrary.model.enums.MyEnum;
import com.meizu.net.lockscreenlibrary.model.info.home.BlockInfo;
import com.meizu.net.lockscreenlibrary.model.info.home.DataInfo;
import com.meizu.net.lockscreenlibrary.model.info.stats.StatsInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

public class StatsHelperUtils {

    public final static String TAG = "UsageStatsHelper";

    /**
     * Copies the response's algo_ver onto every item; when the key is absent, the items keep
     * whatever value they had.
     */
    public static <T extends DataInfo> void addDataInfoAlgoVer(JSONObject jsonObject, List<T> list){
        String algo_ver = null;
        if (jsonObject.has("algo_ver")) {
            algo_ver = UtilityJson.getObjectValue(jsonObject, "algo_ver");
            for (int i= 0;i<list.size();i++){
                list.get(i).setAlgo_ver(algo_ver);
            }
        }
    }

    /**
     * 过滤掉上报行为属性表中value值为空的key，value键值对
     *
     * @param blockInfoProperties
     */
    public static void clearEmptyMapValue(Map<String, String> blockInfoProperties) {
        if (blockInfoProperties != null) {
            // Removal goes through the iterator, so the map can be pruned while it is walked
            // without a ConcurrentModificationException; a null map is left alone.
            Iterator iter = blockInfoProperties.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                Object value = entry.getValue();
                if (TextUtils.isEmpty((String) value)) {
                    iter.remove();
                }
            }
        }
    }

    /**
     * Turns a capitalised identifier into lower snake case. Text from the first underscore on is
     * dropped (unless that underscore is at index 0), and each later capital becomes an underscore
     * plus its lower case, e.g. "BlockInfo_x" becomes "block_info". Input starting with a
     * lowercase letter is returned as is, and null or empty input gives an empty string.
     */
    public static String exChange(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (Character.isLowerCase(str.charAt(0)))
            return str;
        else {
            int index = str.indexOf("_");
            if (index > 0) {
                str = str.substring(0, index);
            }

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < str.length(); i++) {
                char ch = str.charAt(i);
                if (i == 0) {
                    sb.append(Character.toLowerCase(ch));
                } else {
                    if (Character.isUpperCase(ch)) {
                        sb.append("_");
                        sb.append(Character.toLowerCase(ch));
                    } else {
                        sb.append(ch);
                    }
                }
            }
            return sb.toString();
        }
    }

    /**
     * Joins with "_/", e.g. "home" and "banner" give "home_/banner".
     */
    public static String formatEventPath(String mainPath, String subPath) {
        return mainPath + "_/" + subPath;
    }

    /**
     * Returns null only for null or empty input. If parsing fails or the top-level value is not an
     * object, the error is printed and the map built so far, possibly empty, is returned.
     */
    public static Map<String, String> getActionProperties(String uxipValue) {
        if (TextUtils.isEmpty(uxipValue)) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject json = (JSONObject) new JSONTokener(uxipValue).nextValue();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, UtilityJson.getObjectValue(json, key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * Counts positions taken by the list. Each block with no items adds 1, a banner with n > 1
     * items adds n - 2, a special, config-title or title block adds all its items, and other
     * blocks add nothing. For example, an empty block, a 5-item banner and a 2-item title give 1 +
     * 3 + 2 = 6.
     */
    private static int getListUxIPSize(List<BlockInfo> data) {
        int index = 0;
        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getData() == null || data.get(i).getData().size() == 0) {
                    index += 1;
                    continue;
                }
                if (MyEnum.BlockType.BANNER.getValue().equalsIgnoreCase(data.get(i).getType())
                        && data.get(i).getData().size() > 1) {
                    index += data.get(i).getData().size() - 2;
                } else if (isIgnoreType(data.get(i))) {
                    index += data.get(i).getData().size();
                }
            }
        }
        return index;
    }

    /**
     * Sets the page name and exposure positions on the blocks in data, starting from the count
     * getListUxIPSize returns for allData; a null or empty data list changes nothing.
     */
    public static void initStatsInfo(List<BlockInfo> allData, List<BlockInfo> data, String widgetName) {
        if (data == null || data.size() == 0) {
            return;
        }

        int uxipSize = getListUxIPSize(allData);
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setPageName(widgetName);
            // An empty block takes a position itself and advances the counter.
            if (data.get(i).getData() == null || data.get(i).getData().size() == 0) {
                data.get(i).setUxipPosition(uxipSize);
                uxipSize++;
                continue;
            }
            for (int j = 0; j < data.get(i).getData().size(); j++) {
                if (data.get(i).getData().get(j) instanceof StatsInfo) {
                    StatsInfo statsInfo = (StatsInfo) data.get(i).getData().get(j);
                    // Block-level stats properties are merged into the item's own, overwriting
                    // keys that both define.
                    statsInfo.getStatsProperties().putAll(data.get(i).getStatsProperties());
                    statsInfo.setPageName(widgetName);
                    statsInfo.setRecomVer(data.get(i).getRecomVer());
                    // In a banner of three or more entries, the first and last entries do not
                    // advance the counter; they reuse the positions of the second-to-last and
                    // second entries. With 5 items and a counter of 10, entries 1 to 3 get 10, 11
                    // and 12, entry 0 gets 10 + 5 - 3 = 12, and entry 4, reached with the counter
                    // at 13, gets 13 + 2 - 5 = 10.
                    if (data.get(i).getType().equalsIgnoreCase(MyEnum.BlockType.BANNER.getValue()) &&
                            data.get(i).getData().size() > 1
                            && (data.get(i).getData().size() - 1 == j || j == 0)) {
                        int index 	= data.get(i).getData().size();
                        if (j == 0) {
                            index-= 3;
                        } else {
                            index = 2 - index;
                        }
                        statsInfo.setUxipPosition(uxipSize + index);
                        continue;
                    } else if (isIgnoreType(data.get(i))) {
                        continue;
                    }
                    statsInfo.setUxipPosition(uxipSize);
                    uxipSize++;
                }
            }
        }
    }

    /**
     * Compares the block's type, ignoring case, with one data-type value and two block-type
     * values.
     */
    private static boolean isIgnoreType(BlockInfo blockInfo) {
        return MyEnum.BlockDataType.SPECIAL.getValue().equalsIgnoreCase(blockInfo.getType())
                || MyEnum.BlockType.CONFIG_TITLE.getValue().equalsIgnoreCase(blockInfo.getType())
                || MyEnum.BlockType.TITLE.getValue().equalsIgnoreCase(blockInfo.getType());
    }

    /**
     * Replaces "event_path" with a "source" property chosen by the first matching branch, so
     * earlier checks win when a path holds several markers. A null map or a missing path leaves
     * the map unchanged. A path that matches nothing and carries no search keys is removed without
     * a source being added.
     */
    public static void uxipPath(Map<String, String> data) {
        if (data == null || data.get("event_path") == null) {
            return;
        }
        Log.d(TAG, "event_path:" + data.get("event_path"));
        String uxipPath = data.remove("event_path");
        if (uxipPath.contains(MyEnum.uxipPath.SPECIAL_THEME_DETAIL.getValue())|| uxipPath.contains(MyEnum.uxipPath.SPECIAL_FONT_DETAIL.getValue())
                ||uxipPath.contains(MyEnum.uxipPath.SPECIAL_PAP_DETAIL.getValue())|uxipPath.contains(MyEnum.uxipPath.SPECIAL_RING_DETAIL.getValue())) {//专题不用我们处理
            data.put("source", "special");
        } else if (uxipPath.contains(MyEnum.uxipPath.RELATED_RECOMMEND.getValue())){
            data.put("source","related_recomm");
        }else if (uxipPath.startsWith(MyEnum.uxipPath.MAIN_THEME.getValue())) {
            data.put("source", "theme_nav");
        } else if (uxipPath.startsWith(MyEnum.uxipPath.MAIN_PAP.getValue())) {
            data.put("source", "wallpaper_nav");
        } else if (uxipPath.startsWith(MyEnum.uxipPath.MAIN_FONT.getValue())) {
            data.put("source", "font_nav");
        } else if (uxipPath.startsWith(MyEnum.uxipPath.MAIN_RING.getValue())) {
            data.put("source", "ringtone_nav");
        } else if (uxipPath.contains(MyEnum.uxipPath.RANK.getValue())) {
            data.put("source", MyEnum.uxipPath.RANK.getValue());
        } else if (uxipPath.contains(MyEnum.uxipPath.CATEGORY.getValue())) {
            data.put("source", MyEnum.uxipPath.CATEGORY.getValue());
        } else if (uxipPath.contains(MyEnum.uxipPath.COMPAIGN_WEB_ACTIVITY.getValue())) {
            data.put("source", "activity");
        } else if (uxipPath.contains(MyEnum.uxipPath.RANK_MORE_ACTIVITY.getValue())) {
            // Within this branch, the category label takes precedence over the search keys, and
            // "more" is the fallback.
            if (!TextUtils.isEmpty(data.get("category_label_id"))) {
                data.put("source", "category_label");
            } else if (!TextUtils.isEmpty(data.get("search_type")) || !TextUtils.isEmpty(data.get("search_action"))) {
                data.put("source", "search");
            } else {
                data.put("source", "more");
            }
        }  else if (uxipPath.contains(MyEnum.uxipPath.THEME_LOCAL.getValue())) {
            data.put("source", MyEnum.uxipPath.THEME_LOCAL.getValue());
        } else if (uxipPath.contains(MyEnum.uxipPath.THEME_COLLECT.getValue())) {
            data.put("source", MyEnum.uxipPath.THEME_COLLECT.getValue());
        }else if (uxipPath.contains(MyEnum.uxipPath.THEME_HISTORY.getValue())) {
            data.put("source", MyEnum.uxipPath.THEME_HISTORY.getValue());
        }else if (uxipPath.contains(MyEnum.uxipPath.PAP_LOCAL.getValue())) {
            data.put("source", MyEnum.uxipPath.PAP_LOCAL.getValue());
        } else if (uxipPath.contains(MyEnum.uxipPath.PAP_COLLECT.getValue())) {
            data.put("source", MyEnum.uxipPath.PAP_COLLECT.getValue());
        } else if (uxipPath.contains(MyEnum.uxipPath.PAP_HISTORY.getValue())) {
            data.put("source", MyEnum.uxipPath.PAP_HISTORY.getValue());
        }else if (uxipPath.contains(MyEnum.uxipPath.FONT_LOCAL.getValue())) {
            data.put("source", MyEnum.uxipPath.FONT_LOCAL.getValue());
        } else if (uxipPath.contains(MyEnum.uxipPath.FONT_COLLECT.getValue())) {
            data.put("source", MyEnum.uxipPath.FONT_COLLECT.getValue());
        } else if (uxipPath.contains(MyEnum.uxipPath.FONT_HISTORY.getValue())) {
            data.put("source", MyEnum.uxipPath.FONT_HISTORY.getValue());
        } else if (uxipPath.contains(MyEnum.uxipPath.COUPON_FROM_LABEL.getValue())) {
            data.put("source", MyEnum.uxipPath.COUPON_FROM_LABEL.getValue());
        }else if (uxipPath.contains(MyEnum.uxipPath.COUPON_FROM_DIALOG.getValue())) {
            data.put("source", MyEnum.uxipPath.COUPON_FROM_DIALOG.getValue());
        }else if (uxipPath.contains(MyEnum.uxipPath.COUPON_FROM_NOTIFICATION.getValue())) {
            data.put("source", MyEnum.uxipPath.COUPON_FROM_NOTIFICATION.getValue());
        }else if (uxipPath.contains(MyEnum.uxipPath.COUPON_FROM_ACCOUNT.getValue())) {
            data.put("source", MyEnum.uxipPath.COUPON_FROM_ACCOUNT.getValue());
        } else if (uxipPath.contains(MyEnum.uxipPath.EXPORT_WALLPAPER.getValue())) {
            data.put("source", MyEnum.uxipPath.EXPORT_WALLPAPER.getValue());
        } else if (uxipPath.contains(MyEnum.uxipPath.EXPORT_THEME.getValue())) {
            data.put("source", MyEnum.uxipPath.EXPORT_THEME.getValue());
        } else if (uxipPath.contains(MyEnum.uxipPath.EXPORT_FONT.getValue())) {
            data.put("source", MyEnum.uxipPath.EXPORT_FONT.getValue());
        } else if (uxipPath.contains(MyEnum.uxipPath.THEME_PREVIEW_ACTIVITY.getValue())) {
            data.put("source", MyEnum.uxipPath.THEME_PREVIEW_ACTIVITY.getValue());
        } else if (uxipPath != null && (!TextUtils.isEmpty(data.get("search_type")) || !TextUtils.isEmpty(data.get("search_action"))) ) {
            data.put("source", "search");
        }

    }

    /**
     * Applies the same page name, recommendation version, module id and algorithm version to each
     * item. An empty page name or recommendation version keeps the item's current value, while the
     * module id and algorithm version are always written, null included; a null list throws.
     */
    public static <T extends DataInfo>void initStatsInfo(List<T> data, String widgetName, String recomVer,Long dataModuleId,String algoVer) {
        for (StatsInfo statsInfo : data) {
            if (!TextUtils.isEmpty(recomVer)) {
                statsInfo.setRecomVer(recomVer);
            }
            if (!TextUtils.isEmpty(widgetName)) {
                statsInfo.setPageName(widgetName);
            }
            statsInfo.setDataModuleId(dataModuleId);
            statsInfo.setAlgo_ver(algoVer);
        }
    }
}
