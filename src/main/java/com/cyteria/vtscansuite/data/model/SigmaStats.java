/*
 * Immutable holder of four int counts, critical, high, medium and low, serialized by
 * SigmaStats$$serializer through the static Companion. Its only constructor takes the presence
 * mask produced by the deserializer. equals and hashCode cover the same four fields, so they
 * agree.
 */
package com.cyteria.vtscansuite.data.model;

import kotlinx.serialization.Serializable;

@Serializable
public final class SigmaStats {
    /**
     * Static companion instance whose serializer() returns the generated serializer.
     */
    public static final SigmaStats$Companion Companion = new SigmaStats$Companion();
    public final int critical;
    public final int high;
    public final int low;
    public final int medium;

    // Bit n of mask is set when element n was present in the decoded input; absent elements default to 0.
    public SigmaStats(int mask, int critical, int high, int medium, int low) {
        this.critical = (mask & 1) == 0 ? 0 : critical;
        this.high = (mask & 2) == 0 ? 0 : high;
        this.medium = (mask & 4) == 0 ? 0 : medium;
        this.low = (mask & 8) == 0 ? 0 : low;
    }

    @Override
    public final int hashCode() {
        // Folds the four counts with multiplier 31, in the same order that equals compares, so
        // equal instances get equal hashes.
        return (((((Integer.hashCode(this.critical) * 31) + Integer.hashCode(this.high)) * 31) + Integer.hashCode(this.medium)) * 31) + Integer.hashCode(this.low);
    }

    @Override
    public final String toString() {
        return "SigmaStats(critical=" + this.critical + ", high=" + this.high + ", medium=" + this.medium + ", low=" + this.low + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SigmaStats)) {
            return false;
        }
        SigmaStats sigmaStats = (SigmaStats) obj;
        return this.critical == sigmaStats.critical && this.high == sigmaStats.high && this.medium == sigmaStats.medium && this.low == sigmaStats.low;
    }
}
