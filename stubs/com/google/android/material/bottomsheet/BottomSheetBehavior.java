// Stand-in for Material's bottom sheet behaviour: i is the sheet's drawable, A(int) sets its state.
package com.google.android.material.bottomsheet;

import android.view.View;

import shape.InterpolatedDrawable;

public class BottomSheetBehavior<V extends View> {
    public InterpolatedDrawable i;
    public int state;

    public void A(int state) {
        this.state = state;
    }
}
