/*
 * Exposes the shared Votes serializer singleton to callers.
 */
package com.cyteria.vtscansuite.data.model;

import kotlinx.serialization.KSerializer;

public final class Votes$Companion {
    public final KSerializer serializer() {
        return Votes$$serializer.INSTANCE;
    }
}
