/*
 * Holds an immutable pair of vote counts, harmless and malicious, that is serialized through
 * Votes$$serializer. Equality, hashing and toString all use both counts and nothing else, so two
 * instances with equal counts are interchangeable.
 */
package com.cyteria.vtscansuite.data.model;

import kotlinx.serialization.Serializable;

@Serializable
public final class Votes {
    public static final Votes$Companion Companion = new Votes$Companion();
    public final int harmless;
    public final int malicious;

    // Bit 0 / bit 1 of seen mark whether harmless / malicious were present; missing ones default to 0.
    public Votes(int seen, int harmless, int malicious) {
        // For example, seen 2 with harmless 7 leaves harmless at 0, because bit 0 is clear.
        if ((seen & 1) == 0) {
            this.harmless = 0;
        } else {
            this.harmless = harmless;
        }
        if ((seen & 2) == 0) {
            this.malicious = 0;
        } else {
            this.malicious = malicious;
        }
    }

    @Override
    public final boolean equals(Object o) {
        return this == o || (o instanceof Votes && this.harmless == ((Votes) o).harmless && this.malicious == ((Votes) o).malicious);
    }

    @Override
    public final int hashCode() {
        // Computes 31 * harmless + malicious; for example, harmless 2 and malicious 3 give 65.
        return Integer.hashCode(this.malicious) + (Integer.hashCode(this.harmless) * 31);
    }

    @Override
    public final String toString() {
        return "Votes(harmless=" + this.harmless + ", malicious=" + this.malicious + ")";
    }
}
