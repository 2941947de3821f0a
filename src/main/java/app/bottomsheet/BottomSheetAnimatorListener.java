/*
 * Drives the shape interpolation of the behavior's drawable from a running ValueAnimator, pushing
 * each animated fraction into the drawable's state.
 */
package app.bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import shape.InterpolatedDrawable;

public final class BottomSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior<?> behavior;

    public BottomSheetAnimatorListener(BottomSheetBehavior<?> behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Assumes the animator produces floats; any other value type makes this cast throw
        // ClassCastException.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        InterpolatedDrawable drawable = this.behavior.materialShapeDrawable;
        if (drawable != null) {
            InterpolatedDrawable.DrawableState state = drawable.drawableState;
            // Only a changed value marks the drawable dirty and invalidates it, so repeated frames
            // with the same fraction cause no redraw.
            if (state.interpolation != floatValue) {
                state.interpolation = floatValue;
                drawable.dirty = true;
                drawable.invalidateSelf();
            }
        }
    }
}
