// Stand-in for Material's bottom sheet behaviour: the sheet's drawable and its state.
package com.google.android.material.bottomsheet;

import android.view.View;

import shape.InterpolatedDrawable;

public class BottomSheetBehavior<V extends View> {
    public InterpolatedDrawable materialShapeDrawable;
    public int state;

    public void setState(int state) {
        // Stores any value; Material's setState animates and rejects dragging or settling.
        this.state = state;
    }
}
