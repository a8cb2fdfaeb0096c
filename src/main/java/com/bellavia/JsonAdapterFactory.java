/*
 * Contract for producing a Moshi JsonAdapter from a type, a set and a Moshi instance.
 */
package com.bellavia;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.reflect.Type;
import java.util.Set;

public interface JsonAdapterFactory {
    JsonAdapter create(Type type, Set set, Moshi moshi);
}
