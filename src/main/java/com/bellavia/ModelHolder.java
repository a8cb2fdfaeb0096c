/*
 * Call wrapper that holds the OrderingApi instance it was given.
 */
package com.bellavia;

public final class ModelHolder extends ApiCallWrapper {
    public final OrderingApi model;

    public ModelHolder(OrderingApi model) {
        this.model = model;
    }
}
