package com.bellavia;

/**
 * Each callback receives a position index, and onValueChanged also carries a float value.
 */
public interface ValueChangeListener {
    void onItemInserted(int position);

    void onItemRemoved(int position);

    void onValueChanged(int position, float value);
}
