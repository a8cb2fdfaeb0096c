/*
 * Single-method callback that receives an EditingBuffer.
 */
package com.bellavia;

import androidx.compose.ui.text.input.EditingBuffer;

public interface ResultCallback6 {
    void onResult(EditingBuffer editingBuffer);
}
