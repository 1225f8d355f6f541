/*
 * Gives callers the shared AnalysisStats serializer singleton through serializer().
 */
package com.cyteria.vtscansuite.data.model;

import kotlinx.serialization.KSerializer;

public final class AnalysisStats$Companion {
    public final KSerializer<AnalysisStats> serializer() {
        return AnalysisStats$$serializer.INSTANCE;
    }
}
