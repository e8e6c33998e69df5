/*
 * A Cordova plugin that runs when it is initialized and moves the WebView's IndexedDB store. It
 * renames the leveldb folder named for the file origin to the folder named for https localhost, so
 * data saved under the old page origin is found under the new one.
 */
package com.evretec.evkplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;

public class IndexedDBMigration extends CordovaPlugin {

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        Log.i("IndexedDBMigration", "pluginInitialize");
        checkAndMigrate();
    }

    /**
     * Both paths sit under the app's data directory, which is the parent of getFilesDir(). The
     * rename happens only when the old folder exists and the new one does not, so an existing
     * store is never overwritten and later calls find nothing to move. A failed rename is only
     * logged.
     */
    private void checkAndMigrate() {
        Context context = cordova.getContext();
         SharedPreferences sharedPreferences = context.getSharedPreferences("MigrationPrefs", Context.MODE_PRIVATE);
        boolean isMigrated = sharedPreferences.getBoolean("isMigrated", false);

        String appDataPath = context.getFilesDir().getParent();
        String oldPath = appDataPath + "/app_webview/Default/indexedDB/file__0.indexeddb.leveldb";
        String newPath = appDataPath + "/app_webview/Default/indexedDB/https_localhost_0.indexeddb.leveldb";
        Log.i("IndexedDBMigration", "oldPath:" + oldPath);
        File oldDir = new File(oldPath);
        File newDir = new File(newPath);
        if (oldDir.exists() && !newDir.exists()) {
            if (oldDir.renameTo(newDir)) {
                Log.i("IndexedDBMigration", "IndexedDB migrated successfully");
            } else {
                Log.e("IndexedDBMigration", "Failed to migrate IndexedDB");
            }
        } else {
            Log.i("IndexedDBMigration", "No migration needed");
        }

        // The flag is written after every call, whether the rename succeeded, failed or was
        // skipped.
        sharedPreferences.edit().putBoolean("isMigrated", true).apply();
    }
}
