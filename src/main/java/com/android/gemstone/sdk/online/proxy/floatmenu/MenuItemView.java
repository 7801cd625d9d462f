/*
 * Renders one MenuItem as a centred, padded TextView whose look is fixed at construction.
 */
package com.android.gemstone.sdk.online.proxy.floatmenu;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shows one MenuItem's label in its colour; a tap hands this view to the item's listener.
 */
public class MenuItemView extends TextView {
    private final MenuItem menuItem;

    public MenuItemView(Context context, MenuItem menuItem) {
        super(context);
        this.menuItem = menuItem;
        setText(menuItem.getLabel());
        // textColor is resolved as a resource ID, so an unknown ID makes getColor throw.
        setTextColor(context.getColor(menuItem.getTextColor()));
        setGravity(Gravity.CENTER);
        setPadding(24, 16, 24, 16);
        // Only -1 skips the icon; any other value is drawn above the label.
        if (menuItem.getIcon() != -1) {
            setCompoundDrawablesWithIntrinsicBounds(0, menuItem.getIcon(), 0, 0);
        }
        // A tap passes this view to the item's own listener.
        setOnClickListener(menuItem.getListener());
    }

    public MenuItem getMenuItem() {
        return menuItem;
    }
}
