/*
 * Wraps a view's context so that a materialThemeOverlay set in the view's attributes or default
 * style takes effect, then reapplies the view's own android:theme or app theme on top. When no
 * overlay is found, or the context already wraps that same overlay, the original context comes
 * back unchanged, so repeated inflation does not stack wrappers.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zennezo.learnkannadathroughenglish.R;

import theming.ThemeContextWrapper;

public final class ThemeOverlayUtils {
    /**
     * Index order matters: wrap reads slot 0 as android:theme and slot 1 as the app theme
     * attribute.
     */
    public static final int[] ANDROID_THEME_ATTRS = {
            android.R.attr.theme, R.attr.theme
    };
    public static final int[] MATERIAL_THEME_OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    public static Context wrap(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray overlayAttributes = context.obtainStyledAttributes(attributeSet,
                MATERIAL_THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int resourceId = overlayAttributes.getResourceId(0, 0);
        overlayAttributes.recycle();
        boolean alreadyWrapped = context instanceof ThemeContextWrapper
                && ((ThemeContextWrapper) context).themeResId == resourceId;
        if (resourceId != 0 && !alreadyWrapped) {
            ThemeContextWrapper themeContextWrapper = new ThemeContextWrapper(context, resourceId);
            TypedArray themeAttributes = context.obtainStyledAttributes(attributeSet,
                    ANDROID_THEME_ATTRS);
            int themeId = themeAttributes.getResourceId(0, 0);
            int appThemeId = themeAttributes.getResourceId(1, 0);
            themeAttributes.recycle();
            // Falls back to the app's theme attribute when android:theme is not set
            if (themeId == 0) {
                themeId = appThemeId;
            }
            if (themeId != 0) {
                // Applied with force set to true, so the view's explicit theme overrides matching
                // values from the overlay.
                themeContextWrapper.getTheme().applyStyle(themeId, true);
            }
            return themeContextWrapper;
        }
        return context;
    }
}
