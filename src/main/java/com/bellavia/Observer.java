package com.bellavia;

/**
 * Declares no methods. Implementing it only marks a type.
 */
public interface Observer {
}
