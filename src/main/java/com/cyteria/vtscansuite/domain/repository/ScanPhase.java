/*
 * Lists five scan stages; declaration order sets each ordinal value.
 */
package com.cyteria.vtscansuite.domain.repository;

public enum ScanPhase {
    CHECKING,
    UPLOADING,
    SUBMITTING,
    ANALYZING,
    FETCHING
}
