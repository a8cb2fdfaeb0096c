/*
 * Lifecycle states of a service, each tied to a lowercase string used as its JSON form.
 */
package com.bellavia;

import kotlin.jvm.JvmStatic;

public enum ServiceState {
    STARTING("starting"),
    RUNNING("running"),
    STOPPED("stopped"),
    ERROR("error");

    public static final ServiceStateCompanion Companion = new ServiceStateCompanion();
    final String jsonValue;

    ServiceState(String str) {
        this.jsonValue = str;
    }

    @JvmStatic
    public static final ServiceState fromJson(String str) {
        Companion.getClass();
        return ServiceStateCompanion.parse(str);
    }

    public final JsonElement toJson() {
        return new JsonString(this.jsonValue);
    }
}
