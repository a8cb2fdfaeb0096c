/*
 * Event carrying one int, titleResId, fixed at construction; the private field has no setter, so
 * getTitleResId always returns the constructor argument.
 */
package com.bellavia.ordering.model.event.menu;

import com.bellavia.ordering.model.event.Event;

public class UpdateMealBuilderTitleEvent implements Event {

    private int titleResId;

    public UpdateMealBuilderTitleEvent(int titleResId) {
        this.titleResId = titleResId;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
