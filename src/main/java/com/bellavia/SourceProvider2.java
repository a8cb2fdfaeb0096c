/*
 * Single-method interface for objects that hand out a ReleaseGuard source.
 */
package com.bellavia;

public interface SourceProvider2 {
    ReleaseGuard getSource();
}
