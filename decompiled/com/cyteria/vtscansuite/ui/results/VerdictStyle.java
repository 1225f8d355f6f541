/*
 * Holds an immutable bundle of three packed Compose color values, an icon and two text labels, and
 * gives it value-based equals, hashCode and toString over all six fields.
 */
package com.cyteria.vtscansuite.ui.results;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;

/** Visual style for a verdict: colors, icon and labels. */
public final class VerdictStyle {
    /**
     * The three longs are raw packed Color values, so they are compared with Color.equals_impl0
     * and printed with Color.toString_impl instead of as plain numbers.
     */
    public final long color;
    public final long container;
    public final long onContainer;
    public final ImageVector icon;
    public final String title;
    public final String subtitle;

    public VerdictStyle(long color, long container, long onContainer, ImageVector icon, String title, String subtitle) {
        this.color = color;
        this.container = container;
        this.onContainer = onContainer;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VerdictStyle)) return false;
        VerdictStyle that = (VerdictStyle) other;
        // Calls equals on icon, title and subtitle directly, so each must be non-null or this
        // throws NullPointerException.
        return Color.equals_impl0(color, that.color)
                && Color.equals_impl0(container, that.container)
                && Color.equals_impl0(onContainer, that.onContainer)
                && icon.equals(that.icon)
                && title.equals(that.title)
                && subtitle.equals(that.subtitle);
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order equals checks them, multiplying by 31 at each step,
        // so equal objects hash alike.
        int result = Long.hashCode(color);
        result = 31 * result + Long.hashCode(container);
        result = 31 * result + Long.hashCode(onContainer);
        result = 31 * result + icon.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + subtitle.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "VerdictStyle(color=" + Color.toString_impl(color) + ", container=" + Color.toString_impl(container) + ", onContainer=" + Color.toString_impl(onContainer) + ", icon=" + icon + ", title=" + title + ", subtitle=" + subtitle + ")";
    }
}
