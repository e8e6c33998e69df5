/*
 * Looks up a colour resource by name in the running application's package and returns its value
 * under the app theme.
 */
package com.seldenix.component.utils;

import android.app.Application;

import com.doraemon.util.Utils;

public final class ResourceUtil {

    private ResourceUtil() {
    }

    public static int getColor(String name) {
        Application app = Utils.getApp();
        int id = app.getResources().getIdentifier(name, "color", app.getPackageName());
        return app.getResources().getColor(id, app.getTheme());
    }
}
