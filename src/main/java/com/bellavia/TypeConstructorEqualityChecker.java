/*
 * Compares two Kotlin type constructors with their own equals after rejecting nulls. A null first
 * argument is reported as parameter "a" and a null second as "b", each raising
 * IllegalArgumentException with a formatted message naming the checked method.
 */
package com.bellavia;

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker;

public final class TypeConstructorEqualityChecker implements KotlinTypeChecker.TypeConstructorEquality {
   /**
    * Never returns normally; index 1 names parameter "b", and any other index names "a".
    */
   public static void reportNullArgument(int index) {
      Object[] args = new Object[3];
      String parameterName;
      if (index != 1) {
         parameterName = "a";
      } else {
         parameterName = "b";
      }

      args[0] = parameterName;
      args[1] = "kotlin/reflect/jvm/internal/impl/resolve/OverridingUtil$1";
      args[2] = "equals";
      String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
      throw new IllegalArgumentException(message);
   }

   @Override
   public final boolean equals(TypeConstructor first, TypeConstructor second) {
      if (first == null) {
         reportNullArgument(0);
      }

      if (second == null) {
         reportNullArgument(1);
      }

      return first.equals(second);
   }
}
