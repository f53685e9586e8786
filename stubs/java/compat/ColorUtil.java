// Stand-in for AndroidX core ContextCompat.getColor.
package compat;

import android.content.Context;

public final class ColorUtil {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
