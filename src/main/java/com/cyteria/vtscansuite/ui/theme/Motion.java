package com.cyteria.vtscansuite.ui.theme;

import androidx.compose.animation.core.CubicBezierEasing;

/**
 * Easing curves for expressive motion.
 */
public abstract class Motion {
    /** Emphasized easing. */
    private static final CubicBezierEasing Emphasized = new CubicBezierEasing(0.2f, 0.0f, 0.0f, 1.0f);
    /** Decelerating easing for transitions into a view. */
    public static final CubicBezierEasing EmphasizedDecelerate = new CubicBezierEasing(0.05f, 0.7f, 0.1f, 1.0f);
    /** Accelerating easing for transitions out of a view. */
    private static final CubicBezierEasing EmphasizedAccelerate = new CubicBezierEasing(0.3f, 0.0f, 0.8f, 0.15f);
    /** Standard easing. */
    public static final CubicBezierEasing Standard = new CubicBezierEasing(0.2f, 0.0f, 0.0f, 1.0f);
}
