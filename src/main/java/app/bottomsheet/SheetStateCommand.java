package app.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import command.ViewCommand;

/**
 * Applies a fixed state through behavior.setState when performed and always reports the action
 * as handled.
 */
public final class SheetStateCommand implements ViewCommand {
    public final BottomSheetBehavior<?> behavior;
    public final int state;

    public SheetStateCommand(BottomSheetBehavior<?> behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public final boolean perform(View view) {
        this.behavior.setState(this.state);
        return true;
    }
}
