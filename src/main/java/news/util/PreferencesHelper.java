/*
 * Provides SharedPreferences access plus an Editor wrapper that skips writes matching what is
 * already stored. newEditor numbers each wrapper from a shared counter for logging. The wrapper
 * creates the real editor only on the first change that matters. apply hands that editor to a
 * background AsyncTask that commits it, while commit runs synchronously on the caller's thread.
 * getAllAsStrings flattens stored values to text, and the lookup helpers resolve a preferences
 * file by name, optionally through the context held by NewsFullManager.
 */
package news.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meizu.flyme.media.news.lite.NewsFullManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class PreferencesHelper {

    /**
     * Hands out increasing ids, one per DedupEditor. The ids appear only in log lines, and the
     * atomic increment keeps them distinct across threads.
     */
    private static final AtomicInteger counter = new AtomicInteger(0);

    private static final class DedupEditor implements SharedPreferences.Editor {

        /**
         * Null until a change is queued. apply and commit reset it to null, so the same wrapper
         * can collect a new batch afterwards.
         */
        private SharedPreferences.Editor pendingEditor;
        private final SharedPreferences prefs;
        private final int instanceId;

        private DedupEditor(@NonNull SharedPreferences prefs, int instanceId) {
            this.prefs = prefs;
            this.instanceId = instanceId;
        }

        @NonNull
        private SharedPreferences.Editor ensureEditor() {
            if (pendingEditor == null) {
                pendingEditor = prefs.edit();
            }
            return pendingEditor;
        }

        @Override
        public void apply() {
            // With nothing queued, apply does no work. Otherwise the queued editor is committed on
            // the AsyncTask executor rather than through the framework's own apply.
            SharedPreferences.Editor wrapped = pendingEditor;
            pendingEditor = null;
            NewsLog.debug("NewsPreferencesHelper",
                    "apply: id=" + instanceId + " ok=" + (wrapped != null));
            if (wrapped == null) {
                return;
            }
            new CommitTask().execute(new SharedPreferences.Editor[]{wrapped});
        }

        @NonNull
        @Override
        public SharedPreferences.Editor clear() {
            NewsLog.debug("NewsPreferencesHelper", "clear: id=%d", this.instanceId);
            ensureEditor().clear();
            return this;
        }

        @Override
        public boolean commit() {
            // Returns true when nothing was queued, and false instead of throwing when the
            // underlying commit fails.
            SharedPreferences.Editor wrapped = this.pendingEditor;
            this.pendingEditor = null;
            NewsLog.debug("NewsPreferencesHelper", "commit: id=%d ok=%b", this.instanceId, wrapped != null);
            if (wrapped == null) {
                return true;
            }
            try {
                return wrapped.commit();
            } catch (Exception e) {
                NewsLog.error("NewsPreferencesHelper", "commit: error=%s", e);
                return false;
            }
        }

        @NonNull
        @Override
        public SharedPreferences.Editor putBoolean(String key, boolean value) {
            NewsLog.debug("NewsPreferencesHelper", "putBoolean: id=%d key=%s value=%b",
                    this.instanceId, key, value);
            // The stored-value check applies only while no batch is open. Once anything is queued,
            // every later put is queued too, so a value after an earlier clear in the same batch
            // is still written. Example: with flag=true stored, putBoolean("flag", true) on a
            // fresh wrapper returns without creating an editor.
            if (this.pendingEditor == null && this.prefs.contains(key) && value == this.prefs.getBoolean(key, false)) {
                return this;
            }
            ensureEditor().putBoolean(key, value);
            return this;
        }

        @NonNull
        @Override
        public SharedPreferences.Editor putFloat(String key, float value) {
            NewsLog.debug("NewsPreferencesHelper", "putFloat: id=%d key=%s value=%f",
                    this.instanceId, key, value);
            if (this.pendingEditor == null && this.prefs.contains(key) && value == this.prefs.getFloat(key, 0.0f)) {
                return this;
            }
            ensureEditor().putFloat(key, value);
            return this;
        }

        @NonNull
        @Override
        public SharedPreferences.Editor putInt(String key, int value) {
            NewsLog.debug("NewsPreferencesHelper", "putInt: id=%d key=%s value=%d",
                    this.instanceId, key, value);
            if (this.pendingEditor == null && this.prefs.contains(key) && value == this.prefs.getInt(key, 0)) {
                return this;
            }
            ensureEditor().putInt(key, value);
            return this;
        }

        @NonNull
        @Override
        public SharedPreferences.Editor putLong(String key, long value) {
            NewsLog.debug("NewsPreferencesHelper", "putLong: id=%d key=%s value=%s",
                    this.instanceId, key, value);
            if (this.pendingEditor == null && this.prefs.contains(key) && value == this.prefs.getLong(key, 0)) {
                return this;
            }
            ensureEditor().putLong(key, value);
            return this;
        }

        @NonNull
        @Override
        public SharedPreferences.Editor putString(String key, String value) {
            NewsLog.debug("NewsPreferencesHelper", "putString: id=%d key=%s",
                    this.instanceId, key);
            // TextUtils.equals compares by content, so a different String instance with the same
            // text is still skipped.
            if (this.pendingEditor == null && this.prefs.contains(key) && TextUtils.equals(this.prefs.getString(key, null), value)) {
                return this;
            }
            ensureEditor().putString(key, value);
            return this;
        }

        @NonNull
        @Override
        public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
            NewsLog.debug("NewsPreferencesHelper", "putStringSet: id=%d key=%s",
                    this.instanceId, key);
            // Sets get no skip check. The values are copied into a new HashSet before queuing, so
            // later changes to the caller's set do not reach the batch. A null set fails in the
            // HashSet constructor.
            ensureEditor().putStringSet(key, new HashSet<>(values));
            return this;
        }

        @NonNull
        @Override
        public SharedPreferences.Editor remove(String key) {
            NewsLog.debug("NewsPreferencesHelper", "remove: id=%d key=%s",
                    this.instanceId, key);
            // Removal is queued only for keys present in the stored file. A key that exists only
            // in this wrapper's pending batch is left in place.
            if (this.prefs.contains(key)) {
                ensureEditor().remove(key);
            }
            return this;
        }
    }

    public static SharedPreferences.Editor newEditor(@NonNull SharedPreferences prefs) {
        return new DedupEditor(prefs, counter.getAndIncrement());
    }

    public static SharedPreferences.Editor editorFor(String name) {
        return newEditor(getPreferencesByName(name));
    }

    @NonNull
    public static Map<String, String> getAllAsStrings(@NonNull SharedPreferences prefs) {
        // Each value becomes its toString() form: for example, an Integer 3 becomes "3" and a
        // string set becomes bracketed list text such as "[a, b]". A null or empty map yields a
        // new empty map.
        Map<String, ?> all = prefs.getAll();
        if (all == null || all.isEmpty()) {
            return new HashMap<>(0);
        }

        Map<String, String> result = new HashMap<>(all.size());
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value == null) {
                result.put(key, null);
            } else {
                result.put(key, value.toString());
            }
        }
        return result;
    }

    @NonNull
    public static SharedPreferences getPreferences(@NonNull Context context, String name) {
        // Mode 0 is Context.MODE_PRIVATE.
        return openPreferences(context, name, 0);
    }

    public static SharedPreferences openPreferences(@NonNull Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }

    @NonNull
    public static SharedPreferences getPreferencesByName(String name) {
        // Requires NewsFullManager's singleton to already hold a context.
        return getPreferences(NewsFullManager.getInstance().getContext(), name);
    }

    private static final class CommitTask extends AsyncTask<SharedPreferences.Editor, Void, Void> {
        @Override // android.os.AsyncTask
        protected Void doInBackground(SharedPreferences.Editor... args) {
            // Commits each editor in turn on the background thread. The results are not reported
            // back.
            for (SharedPreferences.Editor editor : args) {
                editor.commit();
            }
            return null;
        }
    }

}
