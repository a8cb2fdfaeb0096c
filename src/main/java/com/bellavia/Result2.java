package com.bellavia;

/**
 * Base of the result types (Success2, KeyValuePair, LabeledValue, TextPayload, TextResult): each
 * subclass carries its own payload; the base holds nothing.
 */
public abstract class Result2<T> {
}
