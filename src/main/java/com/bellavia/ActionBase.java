/*
 * Turns an edit operation into a JSON value built from its action, value type and name; subclasses
 * fix these three fields when constructed.
 */
package com.bellavia;

import com.urbanairship.json.JsonValue;

public abstract class ActionBase implements JsonSerializable {
    public final EditType action;
    public final String name;
    public final EditValueType type;

    public ActionBase(EditType editType, EditValueType valueType, String str) {
        this.action = editType;
        this.type = valueType;
        this.name = str;
    }

    @Override
    public final JsonValue toJsonValue() {
        Metadata2 m = Metadata2.empty;
        ParametersBuilder m2 = new ParametersBuilder(1);
        m2.putOpt("action", this.action);
        m2.putOpt("type", this.type);
        m2.put("name", this.name);
        // Only SetEditOperation carries a value, so every other subclass yields JSON with just
        // action, type and name.
        if (this instanceof SetEditOperation) {
            m2.putOpt("value", ((SetEditOperation) this).value);
        }
        Metadata2 requiredMetadata = m2.build();
        return JsonValue.b.H(requiredMetadata);
    }
}
