/*
 * Intercepts surrounding-text deletion that an input method requests on an EditText. Both delete
 * calls first offer the request, together with the field's current editable text, to one shared
 * helper. They forward the request to the wrapped connection only when the helper returns false.
 */
package com.bellavia;

import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/**
 * An {@link InputConnection} wrapper that lets a delete helper handle surrounding-text deletion
 * before falling back to the wrapped connection.
 */
public final class DeleteSurroundingInputConnection extends InputConnectionWrapper {

  public final EditText editText;
  public final SurroundingTextDeleteHelper deleteHelper = new SurroundingTextDeleteHelper(28);

  public DeleteSurroundingInputConnection(
      EditText editText, InputConnection inputConnection, EditorInfo editorInfo) {
    super(inputConnection, false);
    this.editText = editText;
    // The editor info reaches the break-iterator wrapper only when the wrapper reports that it is
    // configured; otherwise the constructor skips this step.
    if (BreakIteratorWrapper.isConfigured()) {
      BreakIteratorWrapper.get().updateEditorInfo(editorInfo);
    }
  }

  @Override
  public boolean deleteSurroundingText(int leftLength, int rightLength) {
    Editable text = editText.getEditableText();
    return deleteHelper.handleDeleteSurroundingText(this, text, leftLength, rightLength, false)
        || super.deleteSurroundingText(leftLength, rightLength);
  }

  @Override
  public boolean deleteSurroundingTextInCodePoints(int leftLength, int rightLength) {
    Editable text = editText.getEditableText();
    // Follows the same path as deleteSurroundingText, except that the helper's last argument is
    // true, matching this code-point variant of the call.
    return deleteHelper.handleDeleteSurroundingText(this, text, leftLength, rightLength, true)
        || super.deleteSurroundingTextInCodePoints(leftLength, rightLength);
  }
}
