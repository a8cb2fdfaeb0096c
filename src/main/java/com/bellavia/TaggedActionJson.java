package com.bellavia;

import com.urbanairship.json.JsonValue;

import java.util.Set;

/**
 * Base for entries serialized as a JSON object holding a subclass payload plus
 * {@code type}, {@code action} and {@code tags}.
 */
public abstract class TaggedActionJson implements JsonConvertible {

   public final kp9 type;
   public final fp9 action;
   public final Set tags;

   public TaggedActionJson(kp9 type, fp9 action, Set tags) {
      this.type = type;
      this.action = action;
      this.tags = tags;
   }

   /** Subclass-specific payload merged with {@code type}/{@code action}/{@code tags} when serializing. */
   public abstract lz7 getPayload();

   @Override
   public final JsonValue toJsonValue() {
      // The payload goes in first and type, action and tags are written after it, so those three
      // keys win if the payload has the same names.
      ParametersBuilder builder = new ParametersBuilder(1);
      builder.g(getPayload());
      builder.d("type", type);
      builder.d("action", action);
      oc5 json = JsonValue.b;
      // tags is turned into a JSON value before it is added.
      builder.d("tags", json.B(tags));
      return json.H(builder.c());
   }
}
