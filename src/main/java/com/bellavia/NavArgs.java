/*
 * Declares an empty interface that adds no members.
 */
package com.bellavia;

public interface NavArgs {
}
