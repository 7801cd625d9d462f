/*
 * Manages two overlay windows through WindowManager: a logo ImageView, and a horizontal panel of
 * MenuItemView built once from a Builder. Whether each window is showing is read from getParent,
 * so no flag is kept and repeated show or hide calls do nothing extra. The logo's click listener
 * opens or closes the panel. hide removes both windows, and destroy also empties the panel and the
 * item list. menuItems and the panel's children stay index-aligned, which removeMenuItem relies
 * on.
 */
package com.android.gemstone.sdk.online.proxy.floatmenu;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A floating logo button in an overlay window; tapping it opens or closes a panel with one
 * MenuItemView per item.
 */
public class FloatMenu {
    /**
     * Pixel size of the logo window. It is also the y offset of both windows and the x offset of
     * the panel, so the panel opens just right of the logo at the same height (logo at 0,120;
     * panel at 120,120).
     */
    private static final int LOGO_SIZE = 120;

    private final WindowManager windowManager;
    private final ImageView logoView;
    private final LinearLayout menuView;
    /**
     * The Builder's own list, not a copy, so destroy also clears the Builder's items.
     */
    private final List<MenuItem> menuItems;

    private FloatMenu(Builder builder) {
        Context context = builder.context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        menuItems = builder.menuItems;
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        menuView.setBackground(builder.background);
        // Children are added in list order, so item i and panel child i always match.
        for (MenuItem item : menuItems) {
            menuView.addView(new MenuItemView(context, item));
        }
        logoView = new ImageView(context);
        // A positive logo wins over the loader. loader defaults to -1 and logo to 0, so with
        // neither set no image is loaded; for example, logo 0 with loader 5 uses 5.
        int logo = builder.logo > 0 ? builder.logo : builder.loader;
        if (logo > 0) {
            logoView.setImageResource(logo);
        }
        logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parent is null while the panel is detached, so taps alternate between adding
                // and removing it.
                if (menuView.getParent() == null) {
                    windowManager.addView(menuView, layoutParams(LOGO_SIZE, WindowManager.LayoutParams.WRAP_CONTENT));
                } else {
                    windowManager.removeView(menuView);
                }
            }
        });
    }

    /**
     * x is the horizontal offset and size is both width and height; y is always LOGO_SIZE,
     * measured from the top-left because of the gravity. TYPE_APPLICATION_OVERLAY needs API 26 and
     * the overlay permission, and FLAG_NOT_FOCUSABLE leaves key input to the window below.
     */
    private static WindowManager.LayoutParams layoutParams(int x, int size) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.START | Gravity.TOP;
        params.x = x;
        params.y = LOGO_SIZE;
        return params;
    }

    public void show() {
        // The guard avoids adding an already attached view, which WindowManager rejects.
        if (logoView.getParent() == null) {
            windowManager.addView(logoView, layoutParams(0, LOGO_SIZE));
        }
    }

    public void hide() {
        // The panel is removed first, then the logo, each only when attached.
        if (menuView.getParent() != null) {
            windowManager.removeView(menuView);
        }
        if (logoView.getParent() != null) {
            windowManager.removeView(logoView);
        }
    }

    /**
     * After this the panel has no children and the item list is empty.
     */
    public void destroy() {
        hide();
        menuView.removeAllViews();
        menuItems.clear();
    }

    /**
     * Returns the live list; changing it does not touch the panel's views, so the two can fall out
     * of step.
     */
    public List<MenuItem> getMenuItems() {
        return menuItems;
    }

    /**
     * The same index is removed from the list and the panel. An out-of-range index throws from the
     * list before any view is touched.
     */
    public void removeMenuItem(int index) {
        menuItems.remove(index);
        menuView.removeViewAt(index);
    }

    public static class Builder {
        private final Context context;
        private final List<MenuItem> menuItems = new ArrayList<>();
        /**
         * -1 marks no loader; the constructor treats any value of 0 or below as unset.
         */
        private int loader = -1;
        private int logo;
        private Drawable background;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder floatLoader(int loader) {
            this.loader = loader;
            return this;
        }

        public Builder floatLogo(int logo) {
            this.logo = logo;
            return this;
        }

        /**
         * Items appear in the panel in the order they are added.
         */
        public Builder addMenuItem(int icon, String label, int textColor, View.OnClickListener listener) {
            menuItems.add(new MenuItem(icon, label, textColor, listener));
            return this;
        }

        public Builder menuBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public FloatMenu build() {
            return new FloatMenu(this);
        }
    }
}
