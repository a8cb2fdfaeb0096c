/*
 * Represents a generic array type such as T[] for reflection, storing a Gson-canonicalized
 * component type.
 */
package com.bellavia;

import com.google.gson.internal.$Gson$Types;
import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.Objects;

public final class GenericArrayTypeImpl implements GenericArrayType, Serializable {
   public final Type componentType;

   public GenericArrayTypeImpl(Type componentType) {
      // A null component type throws NullPointerException before canonicalization.
      Objects.requireNonNull(componentType);
      this.componentType = $Gson$Types.canonicalize(componentType);
   }

   @Override
   public boolean equals(Object other) {
      // Comparison is delegated to Gson, so any GenericArrayType with an equal component type can
      // match, not only this class.
      return other instanceof GenericArrayType && $Gson$Types.equals(this, (GenericArrayType)other);
   }

   @Override
   public Type getGenericComponentType() {
      return this.componentType;
   }

   @Override
   public int hashCode() {
      // Only the component type feeds the hash.
      return this.componentType.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append($Gson$Types.typeToString(this.componentType));
      builder.append("[]");
      return builder.toString();
   }
}
