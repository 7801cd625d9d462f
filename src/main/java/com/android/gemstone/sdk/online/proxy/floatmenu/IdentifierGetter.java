/*
 * Resolves a drawable's resource ID by name within the context's own package;
 * Resources.getIdentifier returns 0 when no drawable has that name.
 */
package com.android.gemstone.sdk.online.proxy.floatmenu;

import android.content.Context;

/**
 * Looks up the host app's resources by name.
 */
public class IdentifierGetter {

    /**
     * @return the drawable's id in the host app, 0 when there is none
     */
    public static int getDrawableIdentifier(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
