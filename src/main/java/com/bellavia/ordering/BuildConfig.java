package com.bellavia.ordering;

/**
 * The build's constants, as the Android build would generate them for the app's package. The
 * build type is "release": the code that had it inlined compares "release" with the debug types.
 */
public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
}
