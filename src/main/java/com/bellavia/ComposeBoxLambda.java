/*
 * Function2 that Compose calls with a Composer to re-run ComposeBoxes.render with the captured
 * modifier, colours and content.
 */
package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeBoxLambda implements Function2 {
  public final Modifier modifier;
  public final long color;
  public final long contentColor;
  public final Function3 content;

  /**
   * The changed argument is accepted but not stored.
   */
  public ComposeBoxLambda(Modifier modifier, long color, long contentColor, Function3 content, int changed) {
    this.modifier = modifier;
    this.color = color;
    this.contentColor = contentColor;
    this.content = content;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    // The incoming changed value is unboxed and dropped, and a fixed flags constant goes through
    // updateChangedFlags instead.
    ComposeBoxes.render(this.modifier, this.color, this.contentColor, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(3121));
    return Unit.INSTANCE;
  }
}
