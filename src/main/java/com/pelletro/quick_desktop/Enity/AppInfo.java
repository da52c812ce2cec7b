package com.pelletro.quick_desktop.Enity;

import android.graphics.drawable.Drawable;

/**
 * One installed app: its icon, label and package name.
 */
public class AppInfo {
    public Drawable icon;
    public String label;
    public String package_name;
}
