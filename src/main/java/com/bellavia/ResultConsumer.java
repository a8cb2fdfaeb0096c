package com.bellavia;

/**
 * Receives a single value.
 * @param <T> type of the value
 */
public interface ResultConsumer<T> {
    void accept(T val);
}
