/*
 * Two kinds of declaration: a function or a variable.
 */
package com.bellavia;

public enum DeclarationKind {
    FUNCTION,
    VARIABLE
}
