// Stand-in for the Urban Airship SDK's ActionValue (urbanairship-core, which no registry here
// serves): the value an action runs with, a JsonValue, parcelled as its JSON text.
package com.urbanairship.actions;

import android.os.Parcel;
import android.os.Parcelable;

import com.bellavia.ConfigException;
import com.urbanairship.json.JsonValue;

public class ActionValue implements Parcelable {
    private final JsonValue jsonValue;

    public ActionValue(JsonValue jsonValue) {
        this.jsonValue = jsonValue == null ? JsonValue.NULL : jsonValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jsonValue.toString());
    }

    public static final Creator<ActionValue> CREATOR = new Creator<ActionValue>() {
        @Override
        public ActionValue createFromParcel(Parcel in) {
            try {
                return new ActionValue(JsonValue.parseString(in.readString()));
            } catch (ConfigException e) {
                return new ActionValue(JsonValue.NULL);
            }
        }

        @Override
        public ActionValue[] newArray(int size) {
            return new ActionValue[size];
        }
    };
}
