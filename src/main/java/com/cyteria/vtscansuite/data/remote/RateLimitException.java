/*
 * A checked exception that only carries a caller-supplied message.
 */
package com.cyteria.vtscansuite.data.remote;

public final class RateLimitException extends Exception {
    public RateLimitException(String message) {
        super(message);
    }
}
