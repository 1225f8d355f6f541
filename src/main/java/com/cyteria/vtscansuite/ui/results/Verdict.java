package com.cyteria.vtscansuite.ui.results;

/** Overall verdict of a scan result. */
public enum Verdict {
    /**
     * Declaration order sets ordinals and compareTo, so reordering changes verdict comparisons.
     */
    MALICIOUS, SUSPICIOUS, SAFE, UNKNOWN
}
