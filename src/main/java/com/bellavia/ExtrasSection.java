/*
 * Provides three shared section instances, FIRST, SECOND and THIRD, that carry no fields of their
 * own.
 */
package com.bellavia;

public final class ExtrasSection extends SectionObject {
   public static final ExtrasSection FIRST = new ExtrasSection();
   public static final ExtrasSection SECOND = new ExtrasSection();
   public static final ExtrasSection THIRD = new ExtrasSection();
}
