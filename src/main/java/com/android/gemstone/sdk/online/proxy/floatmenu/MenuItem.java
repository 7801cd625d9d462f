/*
 * Immutable value for one float menu entry, read once by MenuItemView when the panel is built.
 */
package com.android.gemstone.sdk.online.proxy.floatmenu;

import android.view.View;

/**
 * One entry of the float menu: icon (-1 for none), label, text colour resource and click listener.
 */
public class MenuItem {
    private final int icon;
    private final String label;
    private final int textColor;
    private final View.OnClickListener listener;

    /**
     * icon is a drawable resource ID drawn above the label unless it is -1; textColor is a colour
     * resource ID, not a colour value, because MenuItemView resolves it with getColor.
     */
    public MenuItem(int icon, String label, int textColor, View.OnClickListener listener) {
        this.icon = icon;
        this.label = label;
        this.textColor = textColor;
        this.listener = listener;
    }

    public int getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public int getTextColor() {
        return textColor;
    }

    public View.OnClickListener getListener() {
        return listener;
    }
}
