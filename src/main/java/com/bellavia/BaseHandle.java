package com.bellavia;

/**
 * Type of the handles; ScopedHandle narrows it to a scope.
 */
public interface BaseHandle {
}
