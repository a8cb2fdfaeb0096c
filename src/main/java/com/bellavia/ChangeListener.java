package com.bellavia;

import androidx.lifecycle.Observer;

/**
 * Single callback that receives each value of the source it observes.
 */
public interface ChangeListener extends Observer<Object> {
    void onChanged(Object value);
}
