package com.bellavia;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/** {@link CharacterStyle} that does nothing. */
public final class NoOpCharacterStyle extends CharacterStyle {
  /**
   * Leaves the paint unchanged.
   */
  @Override
  public final void updateDrawState(TextPaint textPaint) {
    // Do nothing.
  }
}
