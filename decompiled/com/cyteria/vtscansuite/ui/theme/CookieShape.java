/*
 * Builds a Compose outline shaped like a circle with a wavy edge: the radius rises and falls
 * around a base value as the angle sweeps one full turn. The points are joined by straight
 * segments into one closed path. The object stores only the wave count and relative depth. Each
 * createOutline call rebuilds the path from the size it is given.
 */
package com.cyteria.vtscansuite.ui.theme;

import android.graphics.Path;

import androidx.annotation.NonNull;
import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

/** A scalloped ("cookie") shape, traced as a polygon of many points. */
public final class CookieShape implements Shape {
    /**
     * Number of outward bumps per full turn, since the radius term is cos(scallops * theta).
     */
    public final int scallops;
    /**
     * Depth of each bump as a fraction of the base radius.
     */
    public final float amplitude;

    public CookieShape(int scallops, float amplitude) {
        this.scallops = scallops;
        this.amplitude = amplitude;
    }

    @NonNull
    @Override
    public Outline createOutline_Pq9zytI(long size, @NonNull LayoutDirection layoutDirection, @NonNull Density density) {
        java.util.Objects.requireNonNull(layoutDirection);
        java.util.Objects.requireNonNull(density);
        androidx.compose.ui.graphics.Path path = AndroidPath_androidKt.Path();
        Path pathInternal = ((AndroidPath) path).getInternalPath();
        // Compose packs size into one long, with the width's float bits in the high 32 bits and
        // the height's in the low 32.
        float width = Float.intBitsToFloat((int) (size >> 32));
        float height = Float.intBitsToFloat((int) (size & 0xFFFFFFFFL));
        float cx = width / 2;
        float cy = height / 2;
        // Dividing by 1 + amplitude keeps the peak radius within the smaller half-dimension. For
        // example, 200x100 with amplitude 0.25 gives a base of 50/1.25 = 40, a peak of 50 and a
        // trough of 30.
        float baseRadius = Math.min(cx, cy) / (1 + amplitude);
        // 720 steps place points half a degree apart. Because the loop runs to i == steps, the
        // last point lands back on the start.
        final int steps = 720;
        for (int i = 0; i <= steps; i++) {
            float theta = (i / (float) steps) * 2 * (float) Math.PI;
            // Radius swings around baseRadius by amplitude, `scallops` times per turn.
            float r = baseRadius * (1 + amplitude * (float) Math.cos(scallops * theta));
            float x = cx + r * (float) Math.cos(theta);
            float y = cy + r * (float) Math.sin(theta);
            if (i == 0) {
                pathInternal.moveTo(x, y);
            } else {
                pathInternal.lineTo(x, y);
            }
        }
        pathInternal.close();
        return new Outline.Generic(path);
    }
}
