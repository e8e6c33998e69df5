/*
 * Each getter turns a resource name into an id in the context's own package, then inflates or
 * loads that resource.
 */
package com.seldenix.doraemon.apkreflect;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Looks up the app's resources by name; a name that is not found gives null.
 */
public class ReflectResource {

    private final Context mContext;

    private ReflectResource(Context context) {
        this.mContext = context;
    }

    /**
     * Makes a new instance on every call; nothing is cached.
     */
    public static ReflectResource getInstance(Context context) {
        return new ReflectResource(context);
    }

    private int getId(String name, String type) {
        // getIdentifier returns 0 when no resource of that name and type exists, and each getter
        // checks for that 0.
        return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
    }

    public View getLayoutView(String name) {
        int id = getId(name, "layout");
        // Inflated with no parent, so the root's layout attributes are not applied to any
        // container.
        return id == 0 ? null : LayoutInflater.from(mContext).inflate(id, null);
    }

    public Drawable getDrawable(String name) {
        int id = getId(name, "drawable");
        return id == 0 ? null : mContext.getResources().getDrawable(id, mContext.getTheme());
    }

    public String getString(String name) {
        int id = getId(name, "string");
        return id == 0 ? null : mContext.getString(id);
    }
}
