/*
 * Declares an empty public interface with no members, methods or constants.
 */
package com.cyteria.vtscansuite;

public interface MainActivity_GeneratedInjector {
}
