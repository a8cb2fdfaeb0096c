package com.bellavia;

/**
 * Each callback receives a position index i, and onValueChanged also carries a float value.
 */
public interface ValueChangeListener {
    void onItemInserted(int i);

    void onItemRemoved(int i);

    void onValueChanged(int i, float f);
}
