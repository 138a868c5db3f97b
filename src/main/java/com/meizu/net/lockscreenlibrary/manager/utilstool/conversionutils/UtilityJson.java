/*
 * Turns server JSON text into lock-screen model objects and simple values. Nearly every entry
 * point first goes through stringToJSONObject, which turns empty, "null" or malformed text into an
 * empty JSONObject, so callers get defaults (false, 0, "") instead of exceptions. Object entries
 * are mapped to model classes with GsonUtils. Block-level config and special-detail info are then
 * pushed down into each CustomizerInfo item. List parsers append to a list the caller supplies and
 * return the server's "more" paging flag.
 */
package com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common.FestivalWallpaperDetailInfo;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.statshelper.StatsHelperUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.LogUtility;
import com.meizu.net.lockscreenlibrary.model.enums.MyEnum;
import com.meizu.net.lockscreenlibrary.model.info.home.BlockInfo;
import com.meizu.net.lockscreenlibrary.model.info.home.CustomizerInfo;
import com.meizu.net.lockscreenlibrary.model.info.home.DataInfo;
import com.meizu.net.lockscreenlibrary.model.info.home.ValueInfo;
import com.meizu.net.lockscreenlibrary.model.info.wallpaper.SpecialDetailInfo;
import com.meizu.net.lockscreenlibrary.model.info.wallpaper.WallpaperInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UtilityJson {
    private static final String TAG = "UtilityJson";
	/**
	 * Serialized form of an empty object; isEmptyJSONObject compares an object's text against it
	 * instead of inspecting keys.
	 */
	private static final String EMPTY_JSON_OBJECT = new JSONObject().toString();

	public static int sAdvertiseZoneNo = 1;

	/**
	 * Wraps input in double quotes and escapes embedded double quotes, so a"b becomes "a\"b". Null
	 * or empty input yields just a pair of quotes.
	 */
	public static String jsonStringFormat(String input) {
		if (TextUtils.isEmpty(input)) {
			return "\"\"";
		}
		return "\"" + input.replace("\"", "\\\"") + "\""; // \" 转义处理
	}

    /**
     * When the block carries config, every item gets the same config object. getData() is iterated
     * directly, so it must be non-null in that case.
     */
    private static void dispatchConfigInfoToCustomizerInfo(BlockInfo<? extends CustomizerInfo> blockInfo) {
        if (blockInfo != null && blockInfo.getConfigInfo() != null) { // 下发配置信息，具体分配到各个实体中
            for (CustomizerInfo item : blockInfo.getData()) {
                item.parseConfigInfo(blockInfo.getConfigInfo());
            }
        }
    }

	/**
	 * Besides handing the detail to each item, it records the detail's id as a string under
	 * "special_id" in each item's stats properties. A null list or detail makes this a no-op.
	 */
	private static void dispatchSpecialDetailInfoToCustomizerInfo(List<? extends CustomizerInfo> data, SpecialDetailInfo detailInfo) {
		if (data != null && detailInfo != null) {
			for (CustomizerInfo item : data) {
                // 向下分配
				item.parseSpecialDetailInfo(detailInfo);
				item.getStatsProperties().put("special_id", String.valueOf(detailInfo.getId()));
			}
		}
    }

    /**
     * The explicit Type (built from a TypeToken by callers) is what lets Gson build the generic
     * item class inside BlockInfo. Config dispatch runs only after deserialization, and it
     * tolerates a null result.
     */
    private static BlockInfo<? extends CustomizerInfo> getCustomizerBlockInfo(JSONObject value, Type type) {
        BlockInfo<? extends CustomizerInfo> blockInfo = GsonUtils.fromJson(value.toString(), type);
        dispatchConfigInfoToCustomizerInfo(blockInfo);
        return blockInfo;
    }

    /**
     * 获取当前接口是否还有数据
     */
	public static boolean getIsMore(String string) {
		return parseBoolean(string, "more");
	}

    /**
     * Returns a fresh empty array instead of null when the key is missing or not an array, so
     * callers can loop without checks. The fresh array is not attached to value.
     */
    public static JSONArray getJSONArrayValue(JSONObject value, String key) {
        JSONArray result = value.optJSONArray(key);
        if (result != null) {
            return result;
        }
        return new JSONArray();
    }

	/**
	 * A missing key or a non-object value gives a detached empty object, never null.
	 */
	public static JSONObject getJSONObject(JSONObject value, String key) {
		JSONObject object = value.optJSONObject(key);
		if (object == null) {
			object = new JSONObject();
		}
		return object;
	}

    @NonNull
    public static JSONObject getJSONObjectAtPosition(JSONArray array, int position) {
        JSONObject object = array.optJSONObject(position);
        if (object == null) {
            object = new JSONObject();
        }
        return object;
    }

    /**
     * Null when the "message" key is absent, because the two-argument overload passes null as the
     * fallback.
     */
    public static String getJsonErrorMessage(String string) {
        return getJsonErrorMessage(string, "message");
    }

    public static boolean getJsonIssueStatus(String string) {
        return getObjectBoolean(stringToJSONObject(string), "status");
	}

    public static boolean getObjectBoolean(JSONObject jsonObject, String key) {
		return jsonObject.optBoolean(key);
	}

	/**
	 * True only for the integer 1. A value of 2, or the literal true, yields false because optInt
	 * does not map it to 1.
	 */
	public static boolean getObjectBooleanWithInt(JSONObject jsonObject, String key) {
		return jsonObject.optInt(key) == 1;
	}

	/**
	 * Returns a boxed value that falls back to 0.0 when the key is missing or not numeric.
	 */
	public static Double getObjectDouble(JSONObject jsonObject, String key) {
		return jsonObject.optDouble(key, 0.00D);
	}

	public static int getObjectInt(JSONObject jsonObject, String key) {
		return jsonObject.optInt(key);
	}

	public static int getObjectInt(JSONObject jsonObject, String key, int defaultValue) {
		return jsonObject.optInt(key, defaultValue);
	}

    public static long getObjectLong(JSONObject jsonObject, String key) {
		return jsonObject.optLong(key);
    }

	/**
	 * A missing key also gives "", because optString defaults to the empty string. For example, "
	 * NULL " becomes "".
	 */
	public static String getObjectValue(JSONObject jsonObject, String key) {
		// 去除首尾空格，"null" 视为空字符串
		String value = jsonObject.optString(key).trim();
		if ("null".equalsIgnoreCase(value)) {
			value = "";
		}
		return value;
	}

    /**
     * Parses the raw text directly rather than through stringToJSONObject, so malformed text is
     * caught here and yields "".
     */
    public static String getPushMsgContent(String pushMsg) {
        try {
            return getObjectValue(new JSONObject(pushMsg), "message_content");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getPushMsgType(String pushMsg) {
        try {
            return getObjectValue(new JSONObject(pushMsg), "message_type");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getRedirectUrl(String string) {
        return getObjectValue(stringToJSONObject(string), "redirect");
	}

	public static int getReturnCode(String string) {
        return getObjectInt(stringToJSONObject(string), "code");
    }

	public static String getValue(String string) {
        return getObjectValue(stringToJSONObject(string), "value");
	}

	/**
	 * Checks key presence only, so a key whose value is JSON null still counts.
	 */
	public static boolean hasValue(String string, String name) {
		return stringToJSONObject(string).has(name);
	}

	/**
	 * True for null or for an object whose text equals the cached empty form.
	 */
	private static boolean isEmptyJSONObject(JSONObject object) {
		return object == null || EMPTY_JSON_OBJECT.equals(object.toString());
	}

    @NonNull
    private static <T> ArrayList<T> parseArrayList(JSONArray jsonArray, Class<T> typeOfT) {
        ArrayList<T> items = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            T item = GsonUtils.<T>fromJson(getJSONObjectAtPosition(jsonArray, i).toString(), typeOfT);
            items.add(item);
        }
        return items;
    }

	public static boolean parseBoolean(String string, String name) {
        return getObjectBoolean(stringToJSONObject(string), name);
	}

    /**
     * Only the last entry of "blocks" is consulted. Empty or missing blocks give false.
     */
    public static boolean parseLastBlockMore(String string) {
        JSONObject object = stringToJSONObject(string);
        JSONArray blocks = getJSONArrayValue(object, "blocks");
        if (blocks.length() > 0) {
            return getObjectBoolean(getJSONObjectAtPosition(blocks, blocks.length() - 1), "more");
        }
        return false;
    }

    /**
     * Reads "url" from the last block, or returns "" when there are no blocks.
     */
    public static String parseLastBlockUrl(String string) {
        JSONObject object = stringToJSONObject(string);
        JSONArray blocks = getJSONArrayValue(object, "blocks");
        if (blocks.length() > 0) {
            return getObjectValue(getJSONObjectAtPosition(blocks, blocks.length() - 1), "url");
        }
        return "";
    }

	/**
	 * Parses every entry of a top-level array but returns only the first. getJSONObject throws on
	 * a non-object entry, which ends the loop while keeping earlier items. It returns null when
	 * nothing was parsed.
	 */
	public static FestivalWallpaperDetailInfo parseLockScreenPosterWallpaperArray(String str) {
		List<FestivalWallpaperDetailInfo> list = new ArrayList<>();
		try {
			final JSONArray array = new JSONArray(str);
			for (int i = 0; i < array.length(); i++) {
				final FestivalWallpaperDetailInfo wallpaperInfo = GsonUtils.fromJson(array.getJSONObject(i).toString(), FestivalWallpaperDetailInfo.class);
				list.add(wallpaperInfo);
			}
		} catch (final JSONException e) {
			e.printStackTrace();
		}
		if (list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

    /**
     * Keeps only nav entries whose "type" matches one of the listed page or block values, ignoring
     * case; others are dropped. Items are mapped as raw BlockInfo without config dispatch.
     */
    public static ArrayList<BlockInfo> parseNav(String string) {
        ArrayList<BlockInfo> blockInfoList = new ArrayList<>();
        JSONObject object = stringToJSONObject(string);
        JSONArray array = getJSONArrayValue(object, "nav");
        for (int position = 0; position < array.length(); position++) {
            JSONObject item = getJSONObjectAtPosition(array, position);
            String type = getObjectValue(item, "type");
            if (type.equalsIgnoreCase(MyEnum.PageType.FEED.getValue())
                    || type.equalsIgnoreCase(MyEnum.BlockType.THEME_RANK.getValue())
                    || type.equalsIgnoreCase(MyEnum.BlockType.PAP_RANK.getValue())
                    || type.equalsIgnoreCase(MyEnum.BlockType.RING_RANK.getValue())
                    || type.equalsIgnoreCase(MyEnum.BlockType.FONT_RANK.getValue())
                    || type.equalsIgnoreCase(MyEnum.PageType.SPECIAL.getValue())
                    || type.equalsIgnoreCase(MyEnum.PageType.CATEGORY.getValue())) {
                blockInfoList.add(GsonUtils.<BlockInfo>fromJson(item.toString(), BlockInfo.class));
            }
        }
        return blockInfoList;
    }

    /**
     * 解析排行榜数组
     *
     * @return 是否还有更多数据
     */
	public static <T extends DataInfo> boolean parseRankArray(String blockType, String string, List<T> infoList) {
		if (TextUtils.equals(MyEnum.BlockType.PAP_RANK.getValue(), blockType)
				|| TextUtils.equals(MyEnum.ADType.PAP_RANK.getValue(), blockType)
				|| TextUtils.equals(MyEnum.ADType.PAP_CATEGORY.getValue(), blockType)) {
			parseRankPapArray(string, infoList);
		}
		return getObjectBoolean(stringToJSONObject(string), "more");
	}

	/**
	 * Handles two response shapes: with "blocks", each block has its own "data" array; without it,
	 * "data" sits at the top level. The unchecked casts require infoList to accept WallpaperInfo
	 * elements.
	 */
	private static <T extends DataInfo> void parseRankPapArray(String string, List<T> infoList) {

		final JSONObject jsonObject = stringToJSONObject(string);
		if (jsonObject.has("blocks")) {
			final JSONArray jsonArray = getJSONArrayValue(jsonObject, "blocks");
			for (int i = 0; i < jsonArray.length(); i++) {
				final List<WallpaperInfo> wallpapers = new ArrayList<>();
				// Each block is re-serialized and parsed separately, so the stats helper sees each
				// block's own object rather than the top-level one.
				parseWallpaperArray(getJSONObjectAtPosition(jsonArray, i).toString(), wallpapers);

				@SuppressWarnings("unchecked")
				final List<T> typed = (List<T>) wallpapers;
				infoList.addAll(typed);
			}
		} else {
			final List<WallpaperInfo> wallpapers = new ArrayList<>();
			parseWallpaperArray(string, wallpapers);

			@SuppressWarnings("unchecked")
			final List<T> typed = (List<T>) wallpapers;
			infoList.addAll(typed);
		}
	}

	/**
	 * The object is turned into text with String.valueOf, so null becomes "null" and yields no
	 * items. Unlike parseWallpaperArray(String), no stats helper is called.
	 */
	public static boolean parseSearchWallpaper(Object object, List<WallpaperInfo> list) {
        JSONObject jsonObject = stringToJSONObject(object);
        list.addAll(parseArrayList(getJSONArrayValue(jsonObject, "data"), WallpaperInfo.class));
        return getObjectBoolean(jsonObject, "more");
	}

	public static void parseWallpaperArray(JSONArray array, List<WallpaperInfo> list) {
		// 避免null指针
		if (array == null) {
			return;
		}
		list.addAll(parseArrayList(array, WallpaperInfo.class));
	}

    /**
     * The stats helper receives the caller's whole list, including any items it held before this
     * call.
     */
    public static boolean parseWallpaperArray(String json, List<WallpaperInfo> list) {
        final JSONObject jsonObject = stringToJSONObject(json);
        parseWallpaperArray(getJSONArrayValue(jsonObject, "data"), list);
		StatsHelperUtils.addDataInfoAlgoVer(jsonObject, list);
        return getObjectBoolean(jsonObject, "more");
    }

    /**
     * Flattens the "data" arrays of all blocks into one list of SpecialDetailInfo. "more" comes
     * from the top level, not from the blocks.
     */
    public static boolean parseSpecialContainer(String json, List<DataInfo> list) {
        JSONObject jsonObject = stringToJSONObject(json);
        JSONArray jsonArray = getJSONArrayValue(jsonObject, "blocks");
        for (int i = 0; i < jsonArray.length(); i++) {
            list.addAll(parseArrayList(getJSONArrayValue(getJSONObjectAtPosition(jsonArray, i), "data"), SpecialDetailInfo.class));
        }
        return getObjectBoolean(jsonObject, "more");
    }

	/**
	 * "detail" is read back as text (an object value comes out in its serialized form) and mapped
	 * by Gson. If that yields null, the whole result is null.
	 */
	public static SpecialDetailInfo parseSpecialDetail(Object object) {
        JSONObject stringToJSONObject = stringToJSONObject(object);
		final SpecialDetailInfo specialDetailInfo = GsonUtils.fromJson(getObjectValue(stringToJSONObject, "detail"), SpecialDetailInfo.class);
		if (specialDetailInfo == null) {
			return null;
		}
		List<? extends CustomizerInfo> data = null;

		// The product type picks the key holding the item array. Only WALLPAPERS is mapped; every
		// other type gets an empty list.
		MyEnum.ProductType productType = MyEnum.ProductType.parseProductType(specialDetailInfo.getProductType());
		switch (productType) {
			case WALLPAPERS:
				ArrayList<WallpaperInfo> infoList = GsonUtils.fromJson(getObjectValue(stringToJSONObject, productType.getValue()), new TypeToken<ArrayList<WallpaperInfo>>() {
                }.getType());
				data = infoList;
				break;
			default:
				data = new ArrayList<>(0);
				break;
		}
		dispatchSpecialDetailInfoToCustomizerInfo(data, specialDetailInfo);
		@SuppressWarnings("unchecked")
		final List<DataInfo> infoList = (List<DataInfo>) (List<?>) data;
		specialDetailInfo.setData(infoList);
		return specialDetailInfo;
	}

    /**
     * Value 的 公共解析方法
     */
    public static ValueInfo parseValue(String string) {
        ValueInfo wallpaperValueInfo = new ValueInfo();
        List<BlockInfo> blockInfos = new ArrayList<>();

        JSONObject object = stringToJSONObject(string);
        JSONArray blocks = getJSONArrayValue(object, "blocks");
        for (int position = 0; position < blocks.length(); position++) {
            JSONObject jsonObject = getJSONObjectAtPosition(blocks, position);
            String type = getObjectValue(jsonObject, "type");
            BlockInfo blockInfo = null;
            switch (MyEnum.BlockType.parseBlockType(type)) {
                case PAP_RANK:
                case PAP_RANK_SLIDE_LINE:
                    // The anonymous TypeToken subclass keeps the generic argument, so the block's
                    // items are built as WallpaperInfo.
                    blockInfo = getCustomizerBlockInfo(jsonObject, new TypeToken<BlockInfo<WallpaperInfo>>() {
                    }.getType());
                    break;
                default:
                    break;
            }
            blockInfos.add(blockInfo);
        }
        wallpaperValueInfo.setBlocks(blockInfos);
        wallpaperValueInfo.setMore(getObjectBoolean(object, "more"));
        return wallpaperValueInfo;
    }

    /**
     * String.valueOf turns null into "null", which the String overload treats as empty.
     */
    private static JSONArray stringToJSONArray(Object object) {
        return stringToJSONArray(String.valueOf(object));
    }

    private static JSONArray stringToJSONArray(String string) {
        try {
            return (!TextUtils.isEmpty(string) && !"null".equals(string)) ? new JSONArray(string) : new JSONArray();
        } catch (JSONException e) {
            LogUtility.e(TAG, "String '" + string + "' transform to jsonArray error.");
        }
        return new JSONArray();
    }

    private static JSONObject stringToJSONObject(Object object) {
        return stringToJSONObject(String.valueOf(object));
    }

    /**
     * 返回JSONObject，为空或解析失败时返回空的JSONObject
     */
    private static JSONObject stringToJSONObject(String string) {
        try {
            // Both empty text and the literal "null" skip parsing. Malformed text such as "abc" is
            // logged and likewise ends in a new empty object.
            return (!TextUtils.isEmpty(string) && !"null".equals(string)) ? new JSONObject(string) : new JSONObject();
        } catch (JSONException e) {
            LogUtility.e(TAG, "String '" + string + "' transform to jsonObject error.");
        }
        return new JSONObject();
    }

    public static String getJsonErrorMessage(String string, String key) {
        return stringToJSONObject(string).optString(key, null);
    }
}
