/*
 * Moshi adapter that can be created before its real adapter exists; all reading and writing go to
 * delegate once it is assigned.
 */
package com.bellavia;

import java.io.IOException;
import java.lang.reflect.Type;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

public final class DeferredJsonAdapter extends JsonAdapter {
   /**
    * Left null by the constructor and assigned later; until then both fromJson and toJson throw
    * IllegalStateException.
    */
   public JsonAdapter delegate;
   public final Object defaultValue;
   public final String name;
   public final Type type;

   public DeferredJsonAdapter(Type type, String name, Object defaultValue) {
      this.type = type;
      this.name = name;
      this.defaultValue = defaultValue;
   }

   @Override
   public Object fromJson(JsonReader reader) throws IOException {
      JsonAdapter adapter = this.delegate;
      if (adapter != null) {
         return adapter.fromJson(reader);
      } else {
         throw new IllegalStateException("JsonAdapter isn't ready");
      }
   }

   @Override
   public void toJson(JsonWriter writer, Object value) throws IOException {
      JsonAdapter adapter = this.delegate;
      if (adapter != null) {
         adapter.toJson(writer, value);
      } else {
         throw new IllegalStateException("JsonAdapter isn't ready");
      }
   }

   @Override
   public String toString() {
      // Before delegate is set, this falls back to the inherited toString instead of throwing.
      JsonAdapter adapter = this.delegate;
      if (adapter != null) {
         return adapter.toString();
      } else {
         return super.toString();
      }
   }
}
