/*
 * Declares an empty public interface that adds no members to implementers.
 */
package com.cyteria.vtscansuite.scan;

public interface ScanService_GeneratedInjector {
}
