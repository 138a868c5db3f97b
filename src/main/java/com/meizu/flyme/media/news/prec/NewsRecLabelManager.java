/*
 * Keeps label groups by category in insertion order, with a "blocked" group always put first, and
 * reports changes to one OnBlockStateListener. setGroups loads the saved blocked labels, strips
 * them from the fetched groups and publishes all groups. moveLabel shifts a label between its own
 * category and the blocked group. release writes the blocked list and an all-blocked flag to
 * preferences and drops the map, so it must be the last call; the static getBlockedLabelIds reads
 * that saved state back as an id string.
 */
package com.meizu.flyme.media.news.prec;

import bean.RecLabel;
import bean.RecLabelGroup;

import com.google.gson.reflect.TypeToken;
import com.meizu.flyme.media.news.lite.NewsFullRequests;
import com.meizu.flyme.media.news.lite.NewsLitePreferences;

import model.LabelGroup;
import model.LabelItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import news.util.NewsLog;
import com.google.gson.Gson;

public class NewsRecLabelManager {

  private static final String KEY_ALL_LABELS_BLOCKED = "key_all_labels_blocked";
  private static final String KEY_BLOCKED_LABELS = "key_blocked_labels";

  private Map<String, List<LabelItem>> groupsByKey = new LinkedHashMap<>();
  private OnBlockStateListener listener;

  /**
   * Returns "-1" when the all-blocked flag is set, an empty string when nothing is blocked, and
   * otherwise the saved ids joined by commas; e.g. ids 3 and 7 build "3,7," and the trailing comma
   * is dropped to give "3,7".
   */
  public static String getBlockedLabelIds() {
    if (isAllLabelsBlocked()) {
      return "-1";
    }
    List<LabelItem> labels = loadBlockedLabels();
    if (labels.isEmpty()) {
      return "";
    }
    StringBuilder ids = new StringBuilder();
    for (LabelItem label : labels) {
      ids.append(label.getId()).append(",");
    }
    int index = ids.length() - 1;
    if (ids.charAt(index) == ',') {
      ids.deleteCharAt(index);
    }
    return ids.toString();
  }

  private static boolean isAllLabelsBlocked() {
    return NewsLitePreferences.getBoolean(KEY_ALL_LABELS_BLOCKED, false);
  }

  /**
   * A null or empty parse result gives an empty list, and parse errors are logged rather than
   * thrown.
   */
  private static List<LabelItem> loadBlockedLabels() {
    List<LabelItem> labels = new ArrayList<>();
    try {
      String content = NewsLitePreferences.getString(KEY_BLOCKED_LABELS);
      Type type = new TypeToken<List<LabelItem>>() {
      }.getType();
      List<LabelItem> loadedLabels = new Gson().fromJson(content, type);
      if (loadedLabels == null || loadedLabels.isEmpty()) {
        return labels;
      }
      labels.addAll(loadedLabels);
    } catch (Exception e) {
      NewsLog.error("NewsRecLabelManager", e.getMessage());
    }
    return labels;
  }

  public void setListener(OnBlockStateListener listener) {
    this.listener = listener;
  }

  private static void saveAllLabelsBlocked(boolean blocked) {
    NewsLitePreferences.putBoolean(KEY_ALL_LABELS_BLOCKED, blocked);
  }

  public static void clearBlockedLabels() {
    NewsLitePreferences.put(KEY_BLOCKED_LABELS, "");
  }

  private boolean areNonBlockedGroupsEmpty() {
    for (Map.Entry<String, List<LabelItem>> entry : groupsByKey.entrySet()) {
      String key = entry.getKey();
      if (isBlockedKey(key)) {
        continue;
      }
      List<LabelItem> list = entry.getValue();
      if (list != null && !list.isEmpty()) {
        return false;
      }
    }
    return true;
  }

  public void setGroups(List<LabelGroup> groups) {
    // The map is null after release, so it is rebuilt here.
    if (groupsByKey != null) {
      groupsByKey.clear();
    } else {
      groupsByKey = new LinkedHashMap<>();
    }
    // Putting the blocked group first makes notifyListener report it before the category groups.
    LabelGroup blockedGroup = new LabelGroup("blocked", loadBlockedLabels());
    groupsByKey.put("blocked", blockedGroup.getLabels());

    for (LabelGroup group : groups) {
      String category = group.getCategory();
      // A label is dropped when a blocked entry has the same category and the same name, so
      // matching does not use ids.
      List<LabelItem> labels = excludeBlockedLabels(blockedGroup.getLabels(), group);
      groupsByKey.put(category, labels);
    }

    notifyListener();
  }

  private void notifyListener() {
    if (listener != null) {
      // onAllBlockedChanged fires right after the blocked entry, but the map is already full at
      // that point, so the check sees every category.
      for (Map.Entry<String, List<LabelItem>> entry : groupsByKey.entrySet()) {
        listener.onGroupUpdated(entry.getKey(), entry.getValue());
        if (isBlockedKey(entry.getKey())) {
          listener.onAllBlockedChanged(areNonBlockedGroupsEmpty());
        }
      }
    }
  }

  private List<LabelItem> excludeBlockedLabels(List<LabelItem> blockedLabels, LabelGroup group) {
    if (blockedLabels == null || blockedLabels.isEmpty()) {
      // With nothing blocked, the group's own list is stored, so later moves change that list in
      // place.
      return group.getLabels();
    }
    List<LabelItem> labels = new ArrayList<>();
    labelLoop:
    for (LabelItem item : group.getLabels()) {
      for (LabelItem blocked : blockedLabels) {
        if (blocked.getCategory().equals(group.getCategory()) && item.getName()
            .equals(blocked.getName())) {
          continue labelLoop;
        }
      }
      labels.add(item);
    }
    return labels;
  }

  /**
   * A label in the blocked group goes back to its own category, and any other label goes to
   * blocked. If the target group is not in the map, the label only leaves its source group.
   */
  public void moveLabel(String groupKey, LabelItem item) {
    String targetGroupKey;
    if (isBlockedKey(groupKey)) {
      targetGroupKey = item.getCategory();
    } else {
      targetGroupKey = "blocked";
    }
    List<LabelItem> fromLabels = groupsByKey.get(groupKey);
    if (fromLabels != null) {
      fromLabels.remove(item);
      listener.onGroupUpdated(groupKey, fromLabels);
    }
    List<LabelItem> toLabels = groupsByKey.get(targetGroupKey);
    if (toLabels != null) {
      toLabels.add(item);
      listener.onGroupUpdated(targetGroupKey, toLabels);
    }
    listener.onAllBlockedChanged(areNonBlockedGroupsEmpty());
  }

  public static boolean isBlockedKey(String groupKey) {
    return "blocked".equals(groupKey);
  }

  public void release() {
    // Nothing was loaded, so the stored state is left as it is.
    if (!groupsByKey.isEmpty()) {
      // Needs at least one category group besides blocked; e.g. {blocked: [a, b], sports: []}
      // saves true, while a map holding only blocked saves false.
      saveAllLabelsBlocked(groupsByKey.size() > 1 && areNonBlockedGroupsEmpty());
    }
    // Must run before the map is dropped, since it reads the blocked list from it.
    saveBlockedLabels();
    groupsByKey = null;
    listener = null;
  }

  private void saveBlockedLabels() {
    if (groupsByKey.isEmpty()) {
      return;
    }
    List<LabelItem> blockedLabels = groupsByKey.get("blocked");
    NewsLitePreferences.put(KEY_BLOCKED_LABELS, new Gson().toJson(blockedLabels));
  }

  public io.reactivex.Observable<List<LabelGroup>> loadLabelGroups() {
    return NewsFullRequests.requestPersonalizedLabels().map(response -> {
      return toLabelGroups(response.value);
    });
  }

  /**
   * Each fetched label is wrapped with its group's category, and groups with null or empty labels
   * are left out.
   */
  private List<LabelGroup> toLabelGroups(List<RecLabelGroup> value) {
    List<LabelGroup> labelGroups = new ArrayList<>();
    for (RecLabelGroup recLabelGroup : value) {
      String category = recLabelGroup.getCategory();
      List<LabelItem> labels = new ArrayList<>();

      if (recLabelGroup.getLabels() != null && !recLabelGroup.getLabels().isEmpty()) {
        for (RecLabel label : recLabelGroup.getLabels()) {
          labels.add(new LabelItem(category, label));
        }
        labelGroups.add(new LabelGroup(category, labels));
      }
    }
    return labelGroups;
  }

  public interface OnBlockStateListener {

    void onGroupUpdated(String groupKey, List<LabelItem> labels);

    void onAllBlockedChanged(boolean blockAll);
  }
}
