package com.bellavia;

public interface ResultCallback6 {
    /**
     * Receives the editing buffer.
     */
    void onResult(EditingBuffer editingBuffer);
}
