// Stand-in for the support library's window insets animation, backed by the framework's.
package insets;

import android.view.WindowInsetsAnimation;

import java.util.List;

public class InsetsAnimation {
    public final WindowInsetsAnimation impl;

    public InsetsAnimation(WindowInsetsAnimation impl) {
        this.impl = impl;
    }

    public abstract static class Callback {
        public abstract WindowInsetsState onApplyWindowInsets(WindowInsetsState insets, List<InsetsAnimation> animations);
    }
}
