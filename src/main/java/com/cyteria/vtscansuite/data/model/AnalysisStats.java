/*
 * Immutable holder of eight int counts that are serialized by AnalysisStats$$serializer, reached
 * through the static Companion. The no-arg constructor gives all zeros, and the mask constructor
 * is what the deserializer calls, keeping only the elements it read. getTotal adds up four of the
 * eight counts. equals, hashCode and toString cover all eight fields, so two instances with equal
 * counts are interchangeable as map keys.
 */
package com.cyteria.vtscansuite.data.model;

import kotlinx.serialization.Serializable;

@Serializable
public final class AnalysisStats {
    /**
     * Static companion instance. Its serializer() method returns the generated serializer for this
     * class.
     */
    public static final AnalysisStats$Companion Companion = new AnalysisStats$Companion();
    public final int confirmedTimeout;
    public final int failure;
    public final int harmless;
    public final int malicious;
    public final int suspicious;
    public final int timeout;
    public final int typeUnsupported;
    public final int undetected;

    /**
     * Every count starts at 0, the same values the serializer treats as defaults and omits when
     * encoding.
     */
    public AnalysisStats() {
        this.harmless = 0;
        this.malicious = 0;
        this.suspicious = 0;
        this.undetected = 0;
        this.typeUnsupported = 0;
        this.timeout = 0;
        this.confirmedTimeout = 0;
        this.failure = 0;
    }

    // Bit n of mask is set when element n was present in the decoded input; absent elements default to 0.
    public AnalysisStats(int mask, int harmless, int malicious, int suspicious, int undetected, int typeUnsupported, int timeout, int confirmedTimeout, int failure) {
        this.harmless = (mask & 1) == 0 ? 0 : harmless;
        this.malicious = (mask & 2) == 0 ? 0 : malicious;
        this.suspicious = (mask & 4) == 0 ? 0 : suspicious;
        this.undetected = (mask & 8) == 0 ? 0 : undetected;
        this.typeUnsupported = (mask & 16) == 0 ? 0 : typeUnsupported;
        this.timeout = (mask & 32) == 0 ? 0 : timeout;
        this.confirmedTimeout = (mask & 64) == 0 ? 0 : confirmedTimeout;
        this.failure = (mask & 128) == 0 ? 0 : failure;
    }

    /**
     * Sums only harmless, malicious, suspicious and undetected. typeUnsupported, timeout,
     * confirmedTimeout and failure are left out. For example, counts 1, 2, 0, 3 with failure 5
     * give 6. The int addition wraps on overflow.
     */
    public final int getTotal() {
        return this.harmless + this.malicious + this.suspicious + this.undetected;
    }

    @Override
    public final int hashCode() {
        // Folds the eight counts with multiplier 31, in the same field order that equals compares,
        // so equal objects always produce equal hashes.
        int hash = (((((Integer.hashCode(this.harmless) * 31) + Integer.hashCode(this.malicious)) * 31) + Integer.hashCode(this.suspicious)) * 31) + Integer.hashCode(this.undetected);
        return ((((((hash * 31 + Integer.hashCode(this.typeUnsupported)) * 31) + Integer.hashCode(this.timeout)) * 31) + Integer.hashCode(this.confirmedTimeout)) * 31) + Integer.hashCode(this.failure);
    }

    @Override
    public final String toString() {
        return "AnalysisStats(harmless=" + this.harmless + ", malicious=" + this.malicious + ", suspicious=" + this.suspicious + ", undetected=" + this.undetected + ", typeUnsupported=" + this.typeUnsupported + ", timeout=" + this.timeout + ", confirmedTimeout=" + this.confirmedTimeout + ", failure=" + this.failure + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnalysisStats)) {
            return false;
        }
        AnalysisStats analysisStats = (AnalysisStats) obj;
        return this.harmless == analysisStats.harmless && this.malicious == analysisStats.malicious && this.suspicious == analysisStats.suspicious && this.undetected == analysisStats.undetected && this.typeUnsupported == analysisStats.typeUnsupported && this.timeout == analysisStats.timeout && this.confirmedTimeout == analysisStats.confirmedTimeout && this.failure == analysisStats.failure;
    }
}
