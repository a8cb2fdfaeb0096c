/*
 * Three capitalization modes, none, upper and change, with no behavior attached.
 */
package com.bellavia;

public enum CapitalizationMode {
    none,
    upper,
    change
}
