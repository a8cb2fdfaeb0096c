/*
 * A singleton that builds BoolFlagNodeElement modifiers. applyModifier chains one with the given
 * alignment and flag false; createDefault returns a centred one with flag true.
 */
package com.bellavia;

import androidx.compose.ui.Modifier;

public final class ModifierFactory implements ModifierProvider {

  public static final ModifierFactory INSTANCE = new ModifierFactory();

  @Override
  public final Modifier applyModifier(Modifier modifier, Alignment alignment) {
    return modifier.then(new BoolFlagNodeElement(alignment, false));
  }

  public final Modifier createDefault() {
    return new BoolFlagNodeElement(ExtrasColors.CENTER, true);
  }
}
