/*
 * Items expose a payload and a view type, and getId defaults to -1.
 */
package com.bellavia;

public interface ViewType {
    Object getPayload();

    int getViewType();

    default long getId() {
        return -1L;
    }

}
