/*
 * Deserializable property that writes values by invoking a reflective setter Method on the target
 * object. Values come from the parser through the value deserializer, with a type deserializer
 * when one is set, and nulls go through the null provider unless that provider marks the property
 * as skipping nulls. The with methods return copies that share the setter and member but swap the
 * name, deserializer or null provider.
 */
package com.bellavia;

import java.lang.reflect.Method;

public final class MethodProperty extends SettableProperty {
   /**
    * Transient, so the Method is left out when the property is serialized.
    */
   public final transient Method setter;
   public final AnnotatedSetter member;
   public final boolean skipNulls;

   public MethodProperty(PropertyDefinition definition, JavaType type, DeferredEvaluator typeDeserializer, AnnotationBundle annotations, AnnotatedSetter member) {
      super(definition, type, typeDeserializer, annotations);
      this.member = member;
      this.setter = member.setterMethod;
      // skipNulls is decided once from the null provider; copies that change the provider
      // recompute it.
      this.skipNulls = NullsHelper.isSkipper(this.nullProvider);
   }

   public MethodProperty(MethodProperty source, TypeIdResolver deserializer, NullValueProvider nullProvider) {
      super(source, deserializer, nullProvider);
      this.member = source.member;
      this.setter = source.setter;
      this.skipNulls = NullsHelper.isSkipper(nullProvider);
   }

   public MethodProperty(MethodProperty source, PropertyName name) {
      super(source, name);
      this.member = source.member;
      this.setter = source.setter;
      // A rename keeps the null provider, so the flag is copied as it is.
      this.skipNulls = source.skipNulls;
   }

   @Override
   public final SettableProperty withName(PropertyName name) {
      return new MethodProperty(this, name);
   }

   @Override
   public final SettableProperty withValueDeserializer(TypeIdResolver deserializer) {
      TypeIdResolver current = this.valueDeserializer;
      // The same deserializer returns this, avoiding a needless copy.
      if (current == deserializer) {
         return this;
      } else {
         NullValueProvider nullProvider = this.nullProvider;
         // If the old deserializer also served as the null provider, the new one takes over that
         // role too, so nulls and values stay with one deserializer.
         if (current == nullProvider) {
            nullProvider = deserializer;
         }

         return new MethodProperty(this, deserializer, nullProvider);
      }
   }

   @Override
   public final SettableProperty withNullProvider(NullValueProvider nullProvider) {
      return new MethodProperty(this, this.valueDeserializer, nullProvider);
   }

   @Override
   public final AnnotatedMemberBase getMember() {
      return this.member;
   }

   @Override
   public final void deserializeAndSet(EvalContext parser, Evaluator context, Object instance) {
      // A null token skips the setter entirely when skipNulls is set; otherwise the provider's
      // null value is written.
      boolean isNull = parser.hasToken(TokenKind.VALUE_NULL);
      NullValueProvider nullProvider = this.nullProvider;
      Object value;
      if (isNull) {
         if (this.skipNulls) {
            return;
         }

         value = nullProvider.getNullValue(context);
      } else {
         TypeIdResolver deserializer = this.valueDeserializer;
         DeferredEvaluator typeDeserializer = this.valueTypeDeserializer;
         if (typeDeserializer != null) {
            // The typed path writes its result as it is, with no null check.
            value = deserializer.deserializeWithType(parser, context, typeDeserializer);
         } else {
            value = deserializer.deserialize(parser, context);
            // An untyped deserializer that returns null is treated like a null token.
            if (value == null) {
               if (this.skipNulls) {
                  return;
               }

               value = nullProvider.getNullValue(context);
            }
         }
      }

      try {
         this.setter.invoke(instance, value);
      } catch (Exception ex) {
         // throw null ends the path if rethrowAsIOE returns normally.
         this.rethrowAsIOE(parser, ex, value);
         throw null;
      }

   }

   @Override
   public final Object deserializeSetAndReturn(EvalContext parser, Evaluator context, Object instance) {
      boolean isNull = parser.hasToken(TokenKind.VALUE_NULL);
      NullValueProvider nullProvider = this.nullProvider;
      Object value;
      if (isNull) {
         if (this.skipNulls) {
            return instance;
         }

         value = nullProvider.getNullValue(context);
      } else {
         TypeIdResolver deserializer = this.valueDeserializer;
         DeferredEvaluator typeDeserializer = this.valueTypeDeserializer;
         if (typeDeserializer == null) {
            value = deserializer.deserialize(parser, context);
            if (value == null) {
               if (this.skipNulls) {
                  return instance;
               }

               value = nullProvider.getNullValue(context);
            }
         } else {
            value = deserializer.deserializeWithType(parser, context, typeDeserializer);
         }
      }

      Object result;
      try {
         result = this.setter.invoke(instance, value);
      } catch (Exception ex) {
         this.rethrowAsIOE(parser, ex, value);
         throw null;
      }

      // A setter that returns an object, as builder setters do, yields that object; void setters
      // return null through invoke, so the instance is returned.
      return result != null ? result : instance;
   }

   @Override
   public final void fixAccess(EvalScope scope) {
      // Whether access is overridden follows the OVERRIDE_PUBLIC_ACCESS_MODIFIERS mapper feature
      // of the scope.
      boolean enabled = MapperFeature2.OVERRIDE_PUBLIC_ACCESS_MODIFIERS.enabledIn(scope.mapperFeatures);
      this.member.fixAccess(enabled);
   }

   @Override
   public final void set(Object instance, Object value) {
      try {
         this.setter.invoke(instance, value);
      } catch (Exception ex) {
         // There is no parser on this path, so rethrowAsIOE gets null for it.
         this.rethrowAsIOE(null, ex, value);
         throw null;
      }

   }

   @Override
   public final Object setAndReturn(Object instance, Object value) {
      Object result;
      try {
         result = this.setter.invoke(instance, value);
      } catch (Exception ex) {
         this.rethrowAsIOE(null, ex, value);
         throw null;
      }

      return result == null ? instance : result;
   }
}
