/*
 * Lists the permissions an app requests, grouped the way the system groups them. onCreate styles
 * the window and action bar like the other pages, adds a disabled header with the intent's icon,
 * name and version, and parses the "data" extra as a JSON array of permissionCode and
 * permissionGroupCode entries. buildPermissionGroups resolves each code through PackageManager and
 * fills permissionGroups, and PermissionAdapter shows one row per group. Permissions whose group
 * cannot be resolved or has no label go to a trailing "other" row.
 */
package com.meizu.adplatform.api.activity;

import android.annotation.SuppressLint;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.meizu.advertise.R;
import com.meizu.advertise.utils.Util;

import flyme.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import imaging.ImageLoadException;
import imaging.ImageLoader;
import imaging.ImageResult;

public class PermissionsActivity extends AppCompatActivity {
    private ImageView appIcon;
    private TextView appName;
    private TextView appVersion;
    private List<PermissionInfos> permissionInfos;
    private List<PermissionGroup> permissionGroups;
    private ListView listView;
    private WindowInsetsControllerCompat insetsController;
    protected UiModeManager uiModeManager;
    private AdPageThemeHelper themeHelper = new AdPageThemeHelper(this);

    /**
     * One list row: group label, group description, and the labels of the group's permissions
     * joined with newlines.
     */
    private static class PermissionGroup {
        public String groupLabel;
        public String groupDescription;
        public String permissionLabels;
    }

    /**
     * Cached child views, stored as the row's tag so recycled rows skip findViewById.
     */
    private static class PermissionViewHolder {
        TextView groupLabelView;
        TextView permissionLabelsView;
    }

    /**
     * Keeps the list reference it is given; with null groups it reports zero rows.
     */
    private class PermissionAdapter extends BaseAdapter {
        private Context context;
        private List<PermissionGroup> groups;

        public PermissionAdapter(Context context,
                                 List<PermissionGroup> groups) {
            this.context = context;
            this.groups = groups;
        }

        @Override
        public int getCount() {
            return groups != null ? groups.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns null for a null or empty list. An out-of-range position on a non-empty list
            // still throws from get.
            if (groups != null && groups.size() > 0) {
                PermissionGroup group = groups.get(position);
        return group;
      }
      return null;
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    /**
     * Every row reports itself disabled, so ListView treats rows as not clickable.
     */
    @Override
    public boolean isEnabled(int position) {
      return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      PermissionViewHolder holder;
      if (convertView == null) {
        LayoutInflater inflater = LayoutInflater.from(context);
        convertView = inflater.inflate(R.layout.app_permissions_list_item, parent, false);
        holder = new PermissionViewHolder();
        holder.groupLabelView = convertView.findViewById(R.id.app_permission_grouplabel);
        holder.permissionLabelsView = convertView.findViewById(R.id.app_permission_labels);
        convertView.setTag(holder);
      } else {
        holder = (PermissionViewHolder) convertView.getTag();
      }

      String labelText = null;
      // From Android 10 the row title is the group description, before that the group label. Rows
      // built by buildPermissionGroups always have a description.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android 10(29)
        labelText = groups.get(position).groupDescription;
      } else {
        labelText = groups.get(position).groupLabel;
      }
      holder.groupLabelView.setText(labelText);
      holder.permissionLabelsView.setText(groups.get(position).permissionLabels);
      return convertView;
    }
  }

  /**
   * Lazily fetches the UiModeManager; only MODE_NIGHT_YES counts as dark.
   */
  private boolean isLightMode(){
    if (uiModeManager == null){
      uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
    }
    return uiModeManager.getNightMode() != UiModeManager.MODE_NIGHT_YES;
  }

  @Override
  @SuppressLint("MissingInflatedId")
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Window w = getWindow();
    w.clearFlags((WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS));
    w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

    String from = getIntent().getStringExtra("from");
    if(!TextUtils.isEmpty(from) && "com.meizu.net.nativelockscreen".equals(from)){
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }

    w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    w.setStatusBarColor(Color.TRANSPARENT);
    w.setNavigationBarColor(Color.TRANSPARENT);
    if (insetsController == null){
      insetsController = WindowCompat.getInsetsController(w, w.getDecorView());
    }
    insetsController.setAppearanceLightStatusBars(isLightMode());
    insetsController.setAppearanceLightNavigationBars(isLightMode());

    flyme.support.v7.app.ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowCustomEnabled(true);
      actionBar.setTitle(R.string.permissions_title);
      GradientDrawable drawable = new GradientDrawable();
      drawable.setColor(getResources().getColor(R.color.colorBack));
      actionBar.setBackgroundDrawable(drawable);
      actionBar.getTopContainer().setBackgroundDrawable(drawable);
    }

    setContentView(R.layout.permissions_activity_layout);
    listView = findViewById(R.id.app_permissions_listview);
    // Top padding comes from Util, based on the action bar; bottom padding is a fixed blank-height
    // dimension.
    listView.setPaddingRelative(0, Util.getPagePaddingTop(this, getSupportActionBar()), 0, getResources().getDimensionPixelOffset(R.dimen.mz_list_bottom_blank_height));
    LayoutInflater layoutInflater = LayoutInflater.from(this);
    // Inflated without a parent and disabled before it is added, so it sits above the rows at list
    // position 0.
    View headerView = layoutInflater.inflate(R.layout.app_permissions_list_header, null);
    appIcon = headerView.findViewById(R.id.app_permissions_appicon);
    appName = headerView.findViewById(R.id.app_permissions_appname);
    appVersion = headerView.findViewById(R.id.app_permissions_appver);
    headerView.setEnabled(false);
    listView.addHeaderView(headerView);

    Intent intent = getIntent();
    String data = intent.getStringExtra("data");
    String iconUrl = intent.getStringExtra("icon_url");
    String appNameText = intent.getStringExtra("app_name");
    String appVersionText = intent.getStringExtra("app_version");

    // Any exception, such as a null or malformed data string or a missing key, is only logged. If
    // the array fails to parse, permissionInfos stays null; a failure inside the loop keeps the
    // entries added before it.
    try {
      JSONArray arrays = new JSONArray(data);
      permissionInfos = new ArrayList<PermissionInfos>();
      for(int i = 0; i < arrays.length(); i++) {
        PermissionInfos permissionInfo = new PermissionInfos();
        permissionInfo.permissionCode = arrays.getJSONObject(i).getString("permissionCode");
        permissionInfo.permissionGroupCode = arrays.getJSONObject(i).getString("permissionGroupCode");
        permissionInfos.add(permissionInfo);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    try {
      // A failed load, including a null result, is caught and leaves the icon empty.
      ImageResult result = ImageLoader.getInstance().loadImage(iconUrl, 0, 0, 0.0F, -1L);
      appIcon.setImageBitmap(result.bitmap);
    } catch (Exception e) {
      e.printStackTrace();
    }

    appName.setText(appNameText);
    // version_format receives the raw version text; a missing extra is formatted as "null".
    appVersion.setText(String.format(getString(R.string.version_format), appVersionText));
    // Must run before the adapter is built, because the adapter captures permissionGroups as it is
    // at that moment. If no permissions were parsed the field stays null and the list shows only
    // the header.
    buildPermissionGroups(permissionInfos);
    PermissionAdapter adapter = new PermissionAdapter(this, permissionGroups);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header views shift list positions, so subtracting the header count turns the click
        // position into an index into permissionGroups.
        position = position - listView.getHeaderViewsCount();
        if(position >= 0 && position < permissionGroups.size()) {
          View view1 = LayoutInflater.from(PermissionsActivity.this).inflate(R.layout.app_permissions_list_dialogview, null);
          TextView tv = view1.findViewById(R.id.app_permissions_list_dialogtv);
          tv.setText(permissionGroups.get(position).groupDescription);
      }
    }
  });
    listView.setAdapter(adapter);
  }

  /**
   * Example: codes A and B whose system group is labelled Location, then C with no group, give two
   * rows. The first is Location with A's and B's labels joined by a newline, the second is other
   * with C's label. Group rows keep first-seen order through the LinkedHashMap. With null or empty
   * input, permissionGroups is left unchanged.
   */
  private void buildPermissionGroups(List<PermissionInfos> permissionInfos) {
    /*
     优先展示分组下有权限的分组
     1.所有无分组或者未知分组的权限归入到"其他"分组，并展示在底部
     2.优先按照权限group分组，再按没有分组的权限
     */

    if (permissionInfos != null && permissionInfos.size() > 0) {
      // group -> label list
      Map<String, String> groupMaps = new LinkedHashMap<String, String>();
      // group -> description
      Map<String, String> descMaps = new HashMap<String, String>();
      // Newline-joined labels of permissions without a usable group, used for the final other row.
      String otherLabels = "";
      PackageManager pm = getPackageManager();
      for (int i = 0; i < permissionInfos.size(); i++) {
        PermissionInfos pInfos = permissionInfos.get(i);
        PermissionInfo pinfo = null;
        PermissionGroupInfo ginfo = null;
        try {
          // An unknown permission code leaves pinfo null, and the permission is skipped entirely.
          // A known permission whose group lookup fails keeps ginfo null and goes to the other
          // row.
          pinfo = pm.getPermissionInfo(pInfos.permissionCode, PackageManager.GET_META_DATA);
          if (pinfo != null && !TextUtils.isEmpty(pinfo.group)) {
            ginfo = pm.getPermissionGroupInfo(pinfo.group, PackageManager.GET_META_DATA);
          }
        } catch (PackageManager.NameNotFoundException e) {
        }

        if (pinfo != null) {
          CharSequence pLabel = pinfo.loadLabel(pm);
          CharSequence gLabel = null;
          CharSequence gDescription = null;
          // Permissions with an empty label are dropped.
          if (!TextUtils.isEmpty(pLabel.toString())) {
            if (ginfo != null) {
              gLabel = ginfo.loadLabel(pm);
              gDescription = ginfo.loadDescription(pm);
              // A group with an empty label is treated as no group.
              if (TextUtils.isEmpty(gLabel)) {
                if(TextUtils.isEmpty(otherLabels)){
                  otherLabels = pLabel.toString();
                }else{
                  otherLabels = otherLabels + "\n" + pLabel;
                }
              } else {
                if (groupMaps.containsKey(gLabel)) {
                  String temp = groupMaps.get(gLabel);
                  temp = temp + "\n" + pLabel.toString();
                  groupMaps.put(gLabel.toString(), temp);
                } else {
                  groupMaps.put(gLabel.toString(), pLabel.toString());
                  // The description is recorded only the first time a label is seen, with the
                  // undefined-group string when the group has none.
                  descMaps.put(gLabel.toString(), gDescription == null ? getString(R.string.app_permission_group_undefined) : gDescription.toString());
                }
              }
            } else {
              if(TextUtils.isEmpty(otherLabels)){
                otherLabels = pLabel.toString();
              }else{
                otherLabels = otherLabels + "\n" + pLabel.toString();
              }
            }
          }
        }
      }
      List<PermissionGroup> groups = new ArrayList<PermissionGroup>();

      Iterator<Map.Entry<String, String>> entries = groupMaps.entrySet().iterator();
      while (entries.hasNext()) {
        PermissionGroup inner = new PermissionGroup();
        Map.Entry<String, String> entry = entries.next();
        inner.groupLabel = entry.getKey();
        inner.permissionLabels = entry.getValue();
        if (descMaps.containsKey(entry.getKey())) {
          inner.groupDescription = descMaps.get(entry.getKey());
        }
        groups.add(inner);
      }

      // Appended last, with its label text reused as its description, and only when at least one
      // ungrouped label was collected.
      if(permissionInfos.size() > 0 && !TextUtils.isEmpty(otherLabels)){
        PermissionGroup inner = new PermissionGroup();
        inner.groupLabel = getString(R.string.other);
        inner.permissionLabels = otherLabels;
        inner.groupDescription = getString(R.string.other);
        groups.add(inner);
      }
      permissionGroups = groups;
    }
  }

  @Override
  public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      super.onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }
}
