/*
 * Carries nine packed Compose color values in three groups (safe, danger and warning). Each group
 * has a main color, a container color and an on-container color. The class gives these values
 * field-by-field equality, hashing and a readable string form. Every field is final and set once
 * in the constructor, so an instance never changes after it is built.
 */
package com.cyteria.vtscansuite.ui.theme;

import androidx.compose.ui.graphics.Color;

/** Extra status colors (not part of Material's core roles) with their on/container pairs. */
public final class ExpressiveColors {
    /**
     * Fields run in groups of three: the main color, then the container, then the on-container.
     * The same order is used by the constructor, equals, hashCode and toString.
     */
    public final long safe;
    public final long safeContainer;
    public final long onSafeContainer;
    public final long danger;
    public final long dangerContainer;
    public final long onDangerContainer;
    public final long warning;
    public final long warningContainer;
    public final long onWarningContainer;

    /**
     * Arguments are positional and all of type long, so swapping two of them compiles without
     * error and silently assigns the wrong color role.
     */
    public ExpressiveColors(long safe, long safeContainer, long onSafeContainer, long danger, long dangerContainer, long onDangerContainer, long warning, long warningContainer, long onWarningContainer) {
        this.safe = safe;
        this.safeContainer = safeContainer;
        this.onSafeContainer = onSafeContainer;
        this.danger = danger;
        this.dangerContainer = dangerContainer;
        this.onDangerContainer = onDangerContainer;
        this.warning = warning;
        this.warningContainer = warningContainer;
        this.onWarningContainer = onWarningContainer;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ExpressiveColors)) return false;
        ExpressiveColors that = (ExpressiveColors) other;
        // Compares the fields in declaration order and returns false at the first mismatch, using
        // Color.equals_impl0 because the fields are raw packed longs rather than Color objects.
        if (!Color.equals_impl0(safe, that.safe)) return false;
        if (!Color.equals_impl0(safeContainer, that.safeContainer)) return false;
        if (!Color.equals_impl0(onSafeContainer, that.onSafeContainer)) return false;
        if (!Color.equals_impl0(danger, that.danger)) return false;
        if (!Color.equals_impl0(dangerContainer, that.dangerContainer)) return false;
        if (!Color.equals_impl0(onDangerContainer, that.onDangerContainer)) return false;
        if (!Color.equals_impl0(warning, that.warning)) return false;
        if (!Color.equals_impl0(warningContainer, that.warningContainer)) return false;
        return Color.equals_impl0(onWarningContainer, that.onWarningContainer);
    }

    @Override
    public int hashCode() {
        int result;
        // Starts from the first field's hash, then for each later field multiplies by 31 and adds
        // that field's hash. Equal instances therefore give equal results, matching equals.
        result = Long.hashCode(safe);
        result = 31 * result + Long.hashCode(safeContainer);
        result = 31 * result + Long.hashCode(onSafeContainer);
        result = 31 * result + Long.hashCode(danger);
        result = 31 * result + Long.hashCode(dangerContainer);
        result = 31 * result + Long.hashCode(onDangerContainer);
        result = 31 * result + Long.hashCode(warning);
        result = 31 * result + Long.hashCode(warningContainer);
        result = 31 * result + Long.hashCode(onWarningContainer);
        return result;
    }

    @Override
    public String toString() {
        // Renders each color through Color.toString_impl, so the output shows readable color
        // descriptions instead of the raw packed long values.
        return "ExpressiveColors(" + "safe=" + Color.toString_impl(safe) + ", " + "safeContainer=" + Color.toString_impl(safeContainer) + ", " + "onSafeContainer=" + Color.toString_impl(onSafeContainer) + ", " + "danger=" + Color.toString_impl(danger) + ", " + "dangerContainer=" + Color.toString_impl(dangerContainer) + ", " + "onDangerContainer=" + Color.toString_impl(onDangerContainer) + ", " + "warning=" + Color.toString_impl(warning) + ", " + "warningContainer=" + Color.toString_impl(warningContainer) + ", " + "onWarningContainer=" + Color.toString_impl(onWarningContainer) + ")";
    }
}
