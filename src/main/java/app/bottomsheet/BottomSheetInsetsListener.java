package app.bottomsheet;

import android.view.View;

import java.util.List;

import insets.InsetsAnimation;
import insets.WindowInsetsState;

/**
 * Moves the view back to its resting position while a matching insets animation runs.
 */
public final class BottomSheetInsetsListener extends InsetsAnimation.Callback {
    public int initialTranslationY;
    public final int[] location = new int[2];
    public int maxTranslationY;
    public final View view;

    public BottomSheetInsetsListener(View view) {
        this.view = view;
    }

    @Override
    public final WindowInsetsState onApplyWindowInsets(WindowInsetsState insets, List<InsetsAnimation> animations) {
        for (InsetsAnimation runningAnimation : animations) {
            // Only animations whose type mask has bit 8 set move the view
            if ((runningAnimation.impl.getTypeMask() & 8) == 0) {
                continue;
            }
            int startTranslationY = this.initialTranslationY;
            float fraction = runningAnimation.impl.getInterpolatedFraction();
            // Moves the view from its start offset back to 0 as the animation progresses
            float translationY = Math.round(fraction * (0 - startTranslationY)) + startTranslationY;
            // With a start offset of 120 and fraction 0.25, the view sits at 90.
            this.view.setTranslationY(translationY);
            // Only the first matching animation drives the translation.
            break;
        }
        // Insets pass through unchanged.
        return insets;
    }
}
