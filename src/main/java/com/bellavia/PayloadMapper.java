/*
 * Modifier node that turns a value into a ResultState whose alignment wraps this node's current
 * tracker.
 */
package com.bellavia;

import androidx.compose.ui.Modifier;
public final class PayloadMapper extends Modifier.Node implements ValueConverter2 {
    public AlignmentSpec tracker;

    @Override
    public final Object convert(Density context, Object value) {
        ResultState result;
        if (value instanceof ResultState) {
            result = (ResultState) value;
        } else {
            result = null;
        }
        if (result == null) {
            // Null or non-ResultState input gets a fresh state. An existing one is reused and its
            // alignment replaced.
            result = new ResultState();
        }
        AlignmentSpec tracker = this.tracker;
        result.alignment = new AlignmentWrapper(tracker);
        return result;
    }
}
