/*
 * Gives callers the shared SigmaStats serializer singleton through serializer().
 */
package com.cyteria.vtscansuite.data.model;

import kotlinx.serialization.KSerializer;

public final class SigmaStats$Companion {
    public final KSerializer<SigmaStats> serializer() {
        return SigmaStats$$serializer.INSTANCE;
    }
}
