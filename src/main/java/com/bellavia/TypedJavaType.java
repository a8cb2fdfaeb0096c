/*
 * An ArrayWriterBase that ignores type handlers: withTypeHandler returns the same instance
 * unchanged.
 */
package com.bellavia;

public abstract class TypedJavaType extends ArrayWriterBase {
   public TypedJavaType(ArrayWriterBase source, PropertyInfo property, Boolean unwrapSingle) {
      super(source, property, unwrapSingle);
   }

   public TypedJavaType(Class type) {
      super(type);
   }

   @Override
   public final ContainerWriter withTypeHandler(TypeHandler typeHandler) {
      return this;
   }
}
