/*
 * Checks how MainActivity starts: the orientation and cutout mode taken from the bundled web
 * config, the launch page its WebView loads, the start-in-background extra, and a one-time move of
 * IndexedDB data to a new folder name. Orientation cases swap in a small generated asset archive
 * through OtherConfigActivity. Migration cases create folders before starting the activity and
 * inspect them afterwards.
 */
package com.evretec.evkplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.view.WindowManager;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Stands for an install whose www/config.js holds other text, or none (null). */
    static AssetManager assetsWith(String configJs, File dir) throws IOException {
        // A zip whose entries sit under assets/ can be added as an asset path, which exposes
        // www/config.js to the activity.
        File apk = new File(dir, "assets.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // With no config text, an empty index.html is written instead, so the archive is valid
            // but has no config.js.
            zip.putNextEntry(new ZipEntry(configJs == null ? "assets/www/index.html" : "assets/www/config.js"));
            zip.write((configJs == null ? "" : configJs).getBytes(StandardCharsets.UTF_8));
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        return assets;
    }

    /**
     * Serves the assets the test set last. The static field must be filled before buildActivity,
     * because the config is read while setup creates the activity.
     */
    public static class OtherConfigActivity extends MainActivity {
        static AssetManager assets;

        @Override
        public AssetManager getAssets() {
            return assets;
        }
    }

    private static Intent launchIntent() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void startFollowsConfigAndLoadsLaunchUrl() {
        // setup runs create, start, postCreate, resume and visible, so every start-up step has
        // happened.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launchIntent()).setup().get();

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        WebView webView = activity.findViewById(100);
        assertEquals("file:///android_asset/www/index.html", shadowOf(webView).getLastLoadedUrl());
        assertFalse(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void orientationFollowsScreenDirection() throws IOException {
        // Each row holds config text and the expected orientation as a string. A quoted or a bare
        // key both parse, sensor gives unspecified, and an empty object or a missing file falls
        // back to portrait.
        String[][] cases = {
                {"var config = {\"screenDirection\" : \"portrait\"};", "" + ActivityInfo.SCREEN_ORIENTATION_PORTRAIT},
                {"var config = {screenDirection: \"sensor\"};", "" + ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED},
                {"var config = {};", "" + ActivityInfo.SCREEN_ORIENTATION_PORTRAIT},
                {null, "" + ActivityInfo.SCREEN_ORIENTATION_PORTRAIT},
        };
        for (String[] c : cases) {
            // A new folder for each case keeps each archive separate.
            OtherConfigActivity.assets = assetsWith(c[0], tmp.newFolder());
            MainActivity activity = Robolectric.buildActivity(OtherConfigActivity.class).setup().get();
            // The config text doubles as the failure message; null is allowed there.
            assertEquals(c[0], Integer.parseInt(c[1]), activity.getRequestedOrientation());
        }
    }

    @Test
    public void startInBackgroundExtraMovesTaskToBack() {
        Intent intent = launchIntent().putExtra("cdvStartInBackground", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    private static File indexedDb(String name) {
        Context app = RuntimeEnvironment.getApplication();
        // Resolves a folder under app_webview/Default/indexedDB in the app's data directory, which
        // is the parent of filesDir.
        return new File(app.getFilesDir().getParent(), "app_webview/Default/indexedDB/" + name);
    }

    @Test
    public void startMigratesIndexedDb() throws IOException {
        File oldDir = indexedDb("file__0.indexeddb.leveldb");
        // mkdirs returns false when the folder already exists, so this also checks that the test
        // starts without it.
        assertTrue(oldDir.mkdirs());

        Robolectric.buildActivity(MainActivity.class, launchIntent()).setup();

        // The old folder is gone and the new one exists, so the data was moved, and the done flag
        // was saved.
        assertFalse(oldDir.exists());
        assertTrue(indexedDb("https_localhost_0.indexeddb.leveldb").exists());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("MigrationPrefs", Context.MODE_PRIVATE)
                .getBoolean("isMigrated", false));
    }

    @Test
    public void migrationLeavesExistingNewFolderAlone() {
        File oldDir = indexedDb("file__0.indexeddb.leveldb");
        File newDir = indexedDb("https_localhost_0.indexeddb.leveldb");
        assertTrue(oldDir.mkdirs());
        assertTrue(newDir.mkdirs());

        Robolectric.buildActivity(MainActivity.class, launchIntent()).setup();

        // When the new folder already exists, neither folder is touched, yet the done flag is
        // still set.
        assertTrue(oldDir.exists());
        assertTrue(newDir.exists());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("MigrationPrefs", Context.MODE_PRIVATE)
                .getBoolean("isMigrated", false));
    }
}
