/*
 * Popup activity that hosts the palette layout. startPicker launches it with a starting color
 * extra, and onCreate hands that color to the ColorPickerView. The menu offers going back and a
 * pick action, which first checks a permission through PermissionUtils. Once the permission is
 * granted, the action either asks PaletteSession to open its picker or, when the static activity
 * field is set, stores a screenshot of that activity's window if none exists, starts picking and
 * closes this popup.
 */
package flyme.support.v7.app.palette;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.RequiresApi;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.LitePopupActivity;
import flyme.support.v7.app.PopupController;
import flyme.support.v7.appcompat.R;

import java.util.Objects;

import permission.PermissionUtils;

public class FlymePalettePopupActivity extends LitePopupActivity {
    private static Activity activity;

    protected static void startPicker(Context ctx, int pickedColor) {
        Intent intent = new Intent(ctx, FlymePalettePopupActivity.class);
        // The context may not be an Activity, and starting an activity from a non-Activity context
        // requires this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("pick_color", pickedColor);
        ctx.startActivity(intent);
    }

    /**
     * Reads the static activity, so it must be non-null; the only call sits in the branch that
     * checks this.
     */
    private static void captureScreenshot() {
        View decor = activity.getWindow()
                .getDecorView();

        View root = decor.getRootView();
        // The drawing cache is enabled only while the bitmap is made and is turned off right
        // after.
        root.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(root.getDrawingCache());
        PaletteSession.getInstance()
                .setScreenshot(bitmap);
        root.setDrawingCacheEnabled(false);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onSetupContent() {
        super.onSetupContent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.palette_activity_layout);
        ActionBar actionBar = getSupportActionBar();
        // Throws if the theme supplies no action bar.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        PopupController listener = getPopupController();
        if (listener != null) {
            listener.setMode(1);
        }

        ColorPickerView colorPickerView = findViewById(R.id.color_pick_view);
        colorPickerView.setListener(null);
        // 0 is both the default for a missing extra and the value that skips the call, so a fully
        // transparent black start color is treated as none.
        int pickColor = getIntent().getIntExtra("pick_color", 0);
        if (pickColor != 0) {

            colorPickerView.setPickedColor(pickColor);
        }
    }

    public interface PaletteListener {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_palette_icon, menu);
        return true;
    }

    @RequiresApi(api = 26)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else if (itemId == R.id.palette_open_pick) {
            boolean canPick = PermissionUtils.isGranted(this);
            if (!canPick) {
                PermissionUtils.request(this);
            } else {

                if (FlymePalettePopupActivity.activity == null) {
                    PaletteSession.getInstance()
                            .openPicker();
                } else {
                    if (!PaletteSession.getInstance().hasScreenshot) {
                        // At most one screenshot is captured per session; an existing one is
                        // reused.
                        captureScreenshot();
                    }
                    PaletteSession.getInstance()
                            .startPicking(this, null);
                    // The popup closes once picking has started.
                    finish();
                }

            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
