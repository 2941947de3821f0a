// Stand-in for Material's shared interpolators.
package animation;

import android.view.animation.LinearInterpolator;

public class Interpolators {
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
}
