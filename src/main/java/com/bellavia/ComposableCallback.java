/*
 * Replays a call to one of three composable functions with arguments captured when the callback
 * was built. The second constructor fixes variant 0, which calls ClickableContainers.Container.
 * The first constructor takes the variant from its caller: 1 selects BindingAdapters.Section and
 * any other value selects BindingAdapters.Row. The generic fields subject, layout, style, action
 * and state hold different types per variant and are cast back in invoke, so the stored objects
 * must match the chosen variant.
 */
package com.bellavia;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableCallback implements Function2 {
   public final int variant;
   public final int changed1;
   public final Object subject;
   public final SizeProvider sizeProvider;
   public final Object layout;
   public final Object style;
   public final Object action;
   public final Object state;
   public final Function content;
   public final int changedFlags;
   public final Modifier modifier;
   public final boolean showSeparator;

   /**
    * Stores a SessionViewModel as subject, so it fits variants 1 and above; with variant 0, invoke
    * would cast it to Function0 and throw ClassCastException. For variant 1, layout and style must
    * be an Arranger and an IntReducer; for other variants they must be an ArrangerHolder and a
    * ReducerHolder.
    */
   public ComposableCallback(Modifier modifier, SessionViewModel viewModel, SizeProvider sizeProvider, Object layout, Object style, SuspendFloatAction action, boolean showSeparator, ListState state, Function1 content, int changedFlags, int changed1, int variant) {
      this.variant = variant;
      this.modifier = modifier;
      this.subject = viewModel;
      this.sizeProvider = sizeProvider;
      this.layout = layout;
      this.style = style;
      this.action = action;
      this.showSeparator = showSeparator;
      this.state = state;
      this.content = content;
      this.changedFlags = changedFlags;
      this.changed1 = changed1;
   }

   /**
    * Always sets variant 0 and keeps shape, colors, elevation and border in layout, style, action
    * and state, the slots that invoke reads back for that case.
    */
   public ComposableCallback(Function0 onClick, Modifier modifier, boolean showSeparator, Shape shape, ColorSpec colors, ElevationSpec elevation, BorderSpec border, SizeProvider sizeProvider, Function3 content, int changedFlags, int changed1) {
      this.variant = 0;
      this.subject = onClick;
      this.modifier = modifier;
      this.showSeparator = showSeparator;
      this.layout = shape;
      this.style = colors;
      this.action = elevation;
      this.state = border;
      this.sizeProvider = sizeProvider;
      this.content = content;
      this.changedFlags = changedFlags;
      this.changed1 = changed1;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // The first argument must be the Composer; the second is ignored, and the flags saved at
      // construction are used instead.
      switch (this.variant) {
         case 0: {
            Function0 onClick = (Function0) this.subject;
            Shape shape = (Shape) this.layout;
            ColorSpec colors = (ColorSpec) this.style;
            ElevationSpec elevation = (ElevationSpec) this.action;
            BorderSpec border = (BorderSpec) this.state;
            Function3 content = (Function3) this.content;
            // Bit 1 is ORed into the saved flags before CamConstants.updateChangedFlags turns them
            // into the flags passed on; the other two cases do the same.
            int flags = CamConstants.updateChangedFlags(this.changedFlags | 1);
            ClickableContainers.Container(onClick, this.modifier, this.showSeparator, shape, colors, elevation, border, this.sizeProvider, content, (Composer) composer, flags, this.changed1);
            return Unit.INSTANCE;
         }
         case 1: {
            SessionViewModel viewModel = (SessionViewModel) this.subject;
            Arranger arranger = (Arranger) this.layout;
            IntReducer reducer = (IntReducer) this.style;
            SuspendFloatAction action = (SuspendFloatAction) this.action;
            ListState state = (ListState) this.state;
            Function1 content = (Function1) this.content;
            int flags = CamConstants.updateChangedFlags(this.changedFlags | 1);
            BindingAdapters.Section(this.modifier, viewModel, this.sizeProvider, arranger, reducer, action, this.showSeparator, state, content, (Composer) composer, flags, this.changed1);
            return Unit.INSTANCE;
         }
         default: {
            SessionViewModel viewModel = (SessionViewModel) this.subject;
            ArrangerHolder arranger = (ArrangerHolder) this.layout;
            ReducerHolder reducer = (ReducerHolder) this.style;
            SuspendFloatAction action = (SuspendFloatAction) this.action;
            ListState state = (ListState) this.state;
            Function1 content = (Function1) this.content;
            int flags = CamConstants.updateChangedFlags(this.changedFlags | 1);
            BindingAdapters.Row(this.modifier, viewModel, this.sizeProvider, arranger, reducer, action, this.showSeparator, state, content, (Composer) composer, flags, this.changed1);
            return Unit.INSTANCE;
         }
      }
   }
}
