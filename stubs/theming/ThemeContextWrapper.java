// Stand-in for the support library's theme context wrapper: a framework ContextThemeWrapper that
// keeps the theme it was made with.
package theming;

import android.content.Context;
import android.view.ContextThemeWrapper;

public class ThemeContextWrapper extends ContextThemeWrapper {
    public final int themeResId;

    public ThemeContextWrapper(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }
}
