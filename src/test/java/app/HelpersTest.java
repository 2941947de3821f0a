/*
 * Robolectric tests for small helpers: the Api builder's legacy path, the bottom sheet's animator
 * and insets listeners, the sheet state command and the theme overlay wrapper. Each test builds
 * the helper directly on the objects it acts on, such as BottomSheetBehavior,
 * InterpolatedDrawable, a View or a Context. It then checks the effect through their public fields
 * or returned values. The tests share only the application context.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;


import app.api.Api;
import app.bottomsheet.BottomSheetAnimatorListener;
import app.bottomsheet.BottomSheetInsetsListener;
import app.bottomsheet.SheetStateCommand;
import app.theme.ThemeOverlayUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zennezo.learnkannadathroughenglish.R;

import insets.InsetsAnimation;
import insets.WindowInsetsState;
import shape.InterpolatedDrawable;
import theming.ThemeContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * Robolectric's application, used as the base context for new views and for theme wrapping.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void apiLegacyBuildForwardsAndUnimplementedBuilderThrows() {
        // A dynamic proxy whose every method returns null; only its identity matters, for the
        // assertSame below.
        Api.Client client = (Api.Client) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Api.Client.class}, (proxy, method, args) -> null);
        // Only buildClient is overridden, so getting the same client back from buildClientLegacy
        // shows the legacy call forwards to buildClient and returns its result unchanged.
        Api<Api.ApiOptions.NoOptions> api = new Api<>("test", new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
            @Override
            public Api.Client buildClient(Context c, android.os.Looper l, clientbase.ClientSettings s, Api.ApiOptions o,
                                          client.ClientCallbacks cb, client.ClientListener li) {
                return client;
            }
        }, new Api.ClientKey<>());
        assertSame(client, api.clientBuilder.buildClientLegacy(context, null, null, Api.ApiOptions.NO_OPTIONS, null, null));
        // A builder that overrides nothing: its legacy call must end in
        // UnsupportedOperationException rather than returning a client.
        Api.AbstractClientBuilder<Api.Client, Object> bare = new Api.AbstractClientBuilder<Api.Client, Object>() {
        };
        assertThrows(UnsupportedOperationException.class,
                () -> bare.buildClientLegacy(context, null, null, null, null, null));
    }

    @Test
    public void animatorValueBecomesInterpolationAndRedrawsOnlyOnChange() {
        BottomSheetBehavior<View> behavior = new BottomSheetBehavior<>();
        // The drawable is set by hand so the listener writes into an InterpolatedDrawable whose
        // callback can count invalidations.
        behavior.materialShapeDrawable = new InterpolatedDrawable();
        // A one-element array lets the anonymous callback increment the count.
        int[] redraws = {0};
        behavior.materialShapeDrawable.setCallback(new Drawable.Callback() {
            public void invalidateDrawable(Drawable who) { redraws[0]++; }
            public void scheduleDrawable(Drawable who, Runnable what, long when) { }
            public void unscheduleDrawable(Drawable who, Runnable what) { }
        });
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // The default accelerate-decelerate interpolator maps fraction 0.5 to 0.5, so the animated
        // value of this 0→1 animator is 0.5, which must land in drawableState.interpolation.
        animator.setCurrentFraction(0.5f);
        BottomSheetAnimatorListener listener = new BottomSheetAnimatorListener(behavior);
        listener.onAnimationUpdate(animator);
        assertEquals(0.5f, behavior.materialShapeDrawable.drawableState.interpolation, 0f);
        // The first update marks the drawable dirty, so its next draw recomputes the paint alpha.
        assertTrue(behavior.materialShapeDrawable.dirty);
        // This second update carries the same value; a total of exactly one invalidation shows
        // that no redraw is requested when the interpolation did not change.
        listener.onAnimationUpdate(animator);
        assertEquals(1, redraws[0]);
    }

    @Test
    public void imeAnimationMovesViewBackToRestOthersDoNot() {
        View view = new View(context);
        view.setTranslationY(120);
        BottomSheetInsetsListener listener = new BottomSheetInsetsListener(view);
        // The view starts lifted to 120, and initialTranslationY is set to match, as if an
        // animation had begun there.
        listener.initialTranslationY = 120;
        WindowInsetsState insets = new WindowInsetsState();
        // A status-bar animation at fraction 0.25 must leave the view at 120, because only IME
        // animations move it.
        WindowInsetsAnimation bars = new WindowInsetsAnimation(WindowInsets.Type.statusBars(), null, 100);
        bars.setFraction(0.25f);
        // The insets are returned as the same object.
        assertSame(insets, listener.onApplyWindowInsets(insets, List.of(new InsetsAnimation(bars))));
        assertEquals(120f, view.getTranslationY(), 0f);
        WindowInsetsAnimation ime = new WindowInsetsAnimation(WindowInsets.Type.ime(), null, 100);
        ime.setFraction(0.25f);
        // With an IME animation in the list the view moves back towards rest: the expected 90
        // equals 120 × (1 − 0.25), even though a status-bar animation is listed first.
        listener.onApplyWindowInsets(insets, List.of(new InsetsAnimation(bars), new InsetsAnimation(ime)));
        assertEquals(90f, view.getTranslationY(), 0f);
    }

    @Test
    public void sheetStateCommandSetsStateAndIsHandled() {
        BottomSheetBehavior<View> behavior = new BottomSheetBehavior<>();
        // The state value 3 is stored on the behaviour as is, and perform reports the action as
        // handled.
        assertTrue(new SheetStateCommand(behavior, 3).perform(new View(context)));
        assertEquals(3, behavior.state);
    }

    @Test
    public void themeOverlayWrapsOnceAndAppliesTheAppTheme() {
        // Without materialThemeOverlay the context is returned as the same instance, unwrapped.
        assertSame(context, ThemeOverlayUtils.wrap(context, Robolectric.buildAttributeSet().build(), 0, 0));
        AttributeSet overlay = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@android:style/ThemeOverlay.Material.Dark").build();
        // With an overlay the result is a ThemeContextWrapper holding the resource id that the
        // style reference resolves to.
        Context wrapped = ThemeOverlayUtils.wrap(context, overlay, 0, 0);
        assertEquals(android.R.style.ThemeOverlay_Material_Dark, ((ThemeContextWrapper) wrapped).themeResId);
        // Wrapping a context that is already wrapped returns it unchanged, so the overlay is never
        // applied twice.
        assertSame(wrapped, ThemeOverlayUtils.wrap(wrapped, overlay, 0, 0));

        // Adding R.attr.theme must change the resolved colorBackground compared with the dark-only
        // wrapper, which shows the theme from the attributes is applied as well.
        AttributeSet withAppTheme = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@android:style/ThemeOverlay.Material.Dark")
                .addAttribute(R.attr.theme, "@android:style/ThemeOverlay.Material.Light").build();
        Context themed = ThemeOverlayUtils.wrap(context, withAppTheme, 0, 0);
        assertNotEquals(background(wrapped), background(themed));
    }

    /**
     * Resolves android:colorBackground through the theme, following references, and returns the
     * raw data, which for a colour is its ARGB int.
     */
    private static int background(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorBackground, value, true);
        return value.data;
    }
}
