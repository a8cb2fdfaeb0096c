/*
 * Empty final class with no members or behavior.
 */
package com.bellavia;

public final class TextAlignmentCompanion {}
