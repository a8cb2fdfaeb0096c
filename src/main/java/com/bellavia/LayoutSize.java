/*
 * Two sizing choices: fill the parent or wrap the content.
 */
package com.bellavia;

public enum LayoutSize {
    MATCH_PARENT,
    WRAP_CONTENT
}
