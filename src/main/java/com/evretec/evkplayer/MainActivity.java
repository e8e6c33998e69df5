/*
 * The Cordova entry activity reads a screenDirection setting from the bundled www/config.js. It
 * lets content extend into display cutouts on Android 9 and later, and can send itself to the
 * background when launched that way. It then locks the screen orientation to the setting and loads
 * the configured start page.
 */
package com.evretec.evkplayer;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This falls back to portrait when the file can't be read or holds no matching setting.
        String screenDirection = getScreenDirectionFromConfig();

        // Android 9 (API 28) 及更高版本支持刘海屏/挖孔屏适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        // enable Cordova apps to be started in the background
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getBoolean("cdvStartInBackground", false)) {
            // When the launching intent carries cdvStartInBackground=true, the whole task goes
            // behind other apps, but the steps below still run and the page still loads.
            moveTaskToBack(true);
        }

        if ("landscape".equals(screenDirection)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if ("portrait".equals(screenDirection)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // A value other than landscape or portrait, for example "sensor", reaches this branch
            // and leaves orientation to the system. A missing or unreadable setting never gets
            // here, because the reader defaults to portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        // Set by <content src="index.html" /> in config.xml
        loadUrl(launchUrl);
    }

    /**
     * Lines are joined without separators, so the regex sees the file as one string. The regex
     * accepts a quoted or bare screenDirection key, a colon with any spacing and a double-quoted
     * value, and it takes the first match. For example, screenDirection : "landscape" yields
     * landscape, while a single-quoted value does not match and keeps the portrait default.
     */
    private String getScreenDirectionFromConfig() {
        String direction = "portrait";

        try {
            // Read the config.js file
            InputStream is = getAssets().open("www/config.js");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder content = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line);
            }
            reader.close();

            // Find the screenDirection value using regex
            Pattern pattern = Pattern.compile("(?:\"screenDirection\"|screenDirection)\\s*:\\s*\"([^\"]+)\"");
            Matcher matcher = pattern.matcher(content);

            if (matcher.find()) {
                direction = matcher.group(1);
            }
        } catch (IOException e) {
            Log.e("MainActivity", "Error reading config.js: " + e.getMessage());
            e.printStackTrace();
        }

        return direction;
    }
}
