package com.bellavia;

/**
 * Base of the result values (Success2, KeyValuePair, TextResult, TextPayload, LabeledValue); T is the
 * type of the value a success carries.
 */
public abstract class Result2<T> {
}
