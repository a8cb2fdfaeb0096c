/*
 * Holds the arguments for one of two composable calls and replays that call when invoked as a
 * Function2 with a Composer and an Integer. One constructor sets kind to 1 and stores
 * session-panel arguments. The other sets kind to 0 and stores action-button arguments in the same
 * generic slots. invoke switches on kind, casts each slot back to the type its constructor stored,
 * and forwards them with the composer to Errors.actionButton or BindingAdapters2.sessionPanel.
 */
package com.bellavia;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda4
implements Function2 {
   // Selects which composable this lambda renders: 0 for the button, 1 for the session panel.
   public final int kind;
   public final Modifier modifier;
   /**
    * second through sixth, and function, are shared slots whose types depend on kind; invoke must
    * cast them in the order the matching constructor filled them.
    */
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;
   public final Object sixth;
   public final boolean enabled;
   public final Function function;
   /**
    * Change flags captured at construction; on every call invoke ORs in bit 1 and passes the
    * result through RecomposeScopeImplKt.updateChangedFlags.
    */
   public final int flags;

   /**
    * kind 1: second holds the view model, sixth the suspend action and function the change
    * callback.
    */
   public ComposeContentLambda4(Modifier modifier, SessionViewModel viewModel, SizeProvider sizeProvider, SessionStyle style, SessionContent content, SuspendFloatAction action, boolean enabled, Function1 onChange, int flags) {
      this.kind = 1;
      this.modifier = modifier;
      this.second = viewModel;
      this.third = sizeProvider;
      this.fourth = style;
      this.fifth = content;
      this.sixth = action;
      this.enabled = enabled;
      this.function = onChange;
      this.flags = flags;
   }

   /**
    * kind 0: second holds the click callback, third the shape, sixth the border and function the
    * config holder.
    */
   public ComposeContentLambda4(Function0 onClick, Modifier modifier, boolean enabled, MeasureFactory shape, ContentColors colors, ContentElevation elevation, BorderStroke border, ComposableConfigHolder config, int flags) {
      this.kind = 0;
      this.second = onClick;
      this.modifier = modifier;
      this.enabled = enabled;
      this.third = shape;
      this.fourth = colors;
      this.fifth = elevation;
      this.sixth = border;
      this.function = config;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      switch (this.kind) {
         case 0: {
            Function0 onClick = (Function0)this.second;
            MeasureFactory shape = (MeasureFactory)this.third;
            ContentColors colors = (ContentColors)this.fourth;
            ContentElevation elevation = (ContentElevation)this.fifth;
            BorderStroke border = (BorderStroke)this.sixth;
            ComposableConfigHolder config = (ComposableConfigHolder)this.function;
            Composer composer = (Composer)p1;
            ((Integer)p2).getClass();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            Errors.actionButton(onClick, this.modifier, this.enabled, shape, colors, elevation, border, config, composer, changed);
            return Unit.INSTANCE;
         }
         // Any kind other than 0 takes this branch; the constructors only ever set 1 here.
         default: {
            SessionViewModel viewModel = (SessionViewModel)this.second;
            SizeProvider sizeProvider = (SizeProvider)this.third;
            SessionStyle style = (SessionStyle)this.fourth;
            SessionContent content = (SessionContent)this.fifth;
            SuspendFloatAction action = (SuspendFloatAction)this.sixth;
            Function1 onChange = (Function1)this.function;
            Composer composer = (Composer)p1;
            ((Integer)p2).getClass();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            BindingAdapters2.sessionPanel(this.modifier, viewModel, sizeProvider, style, content, action, this.enabled, onChange, composer, changed);
            return Unit.INSTANCE;
         }
      }
   }
}
