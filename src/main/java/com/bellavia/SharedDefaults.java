/*
 * Holds one shared IntSetBuilder, built with argument 0 when the class is initialized.
 */
package com.bellavia;

public abstract class SharedDefaults {
  public static final IntSetBuilder EMPTY_DEFAULT = new IntSetBuilder(0);
}
