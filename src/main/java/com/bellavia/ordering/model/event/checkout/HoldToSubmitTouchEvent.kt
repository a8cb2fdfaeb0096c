/*
 * Event wrapping one mutable Boolean, isTouchModeEnabled, with a toString that prints the flag's
 * value at call time.
 */
package com.bellavia.ordering.model.event.checkout

import com.bellavia.ordering.model.event.Event

class HoldToSubmitTouchEvent(var isTouchModeEnabled: Boolean) : Event {
    override fun toString(): String {
        return "HoldToSubmitTouchEvent {"+
                ", isTouchModeEnabled=" + isTouchModeEnabled +
                " }"
    }
}
