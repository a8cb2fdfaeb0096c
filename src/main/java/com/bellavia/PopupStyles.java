/*
 * Compose popup host. PopupWithOffset wraps an alignment and an offset in a remembered
 * OffsetTransformer and passes it to PopupContent. PopupContent creates and remembers one
 * PopupLayout for its place in the composition, keeps it in sync through effects, and emits a
 * layout node measured by PopupMeasurePolicy. Two composition locals, built from RumLogTag values,
 * supply the popup's tag string and a boolean flag. Both composables compute dirty bits from the
 * changed mask, skip when nothing changed, and register a block that reruns them. isFlagSecure
 * reports whether a view's root window has FLAG_SECURE set.
 */
package com.bellavia;

import androidx.compose.ui.window.PopupProperties;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.window.PopupLayout;

import java.util.UUID;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class PopupStyles {
   /**
    * PopupContent reads this local as a String tag and passes it to PopupLayout and to the update
    * effects.
    */
   public static final ProvidableCompositionLocal ViewStateLocal;
   /**
    * PopupContent reads this local as a Boolean and hands it to PopupLayout as inheritSecureFlag.
    */
   public static final ProvidableCompositionLocal ViewFlagLocal;

   static {
      RumLogTag viewState = RumLogTag.VIEW_STATE;
      ViewStateLocal = new ProvidableCompositionLocal(viewState);
      RumLogTag viewFlag = RumLogTag.VIEW_FLAG;
      ViewFlagLocal = new ProvidableCompositionLocal(viewFlag);
   }

   public static final void PopupContent(ScreenState screenState, Function0 onDismissRequest, PopupProperties config, ComposableContent3 content, Composer composer, int changed, int defaults) {
      Composer restartComposer = composer.startRestartGroup(-1772091631);
      int dirty;
      // Each parameter has a 3-bit slot in changed and dirty: screenState 0xe, onDismissRequest
      // 0x70, config 0x380 and content 0x1c00. When a caller leaves a slot at zero, the composer
      // is asked instead. A result of 4, 32, 256 or 2048 means changed; 2, 16, 128 or 1024 means
      // the same.
      if ((changed & 6) == 0) {
         dirty = (restartComposer.changed(screenState) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }
      // Bit 2 of defaults means the caller omitted onDismissRequest. Its slot is set to 0x30, so
      // it never counts as changed.
      int dismissDefaulted = defaults & 2;
      Function0 dismissRequest;
      if (dismissDefaulted != 0) {
         dirty |= 0x30;
         dismissRequest = onDismissRequest;
      } else if ((changed & 0x30) == 0) {
         dismissRequest = onDismissRequest;
         dirty |= restartComposer.changedInstance(onDismissRequest) ? 32 : 16;
      } else {
         dismissRequest = onDismissRequest;
      }
      if ((changed & 0x180) == 0) {
         dirty |= restartComposer.changed(config) ? 256 : 128;
      }
      // content is compared by instance identity because it is a lambda.
      int dirtyFlags = (changed & 0xc00) == 0 ? dirty | (restartComposer.changedInstance(content) ? 2048 : 1024) : dirty;
      // When every slot reports same or static and bit 0 is clear, the masked value equals 1170
      // (0x492). In that case the body is skipped whenever the composer is skipping.
      if (((dirtyFlags & 0x493) != 1170 || !restartComposer.getSkipping())) {
         if (dismissDefaulted != 0) {
            // An omitted dismiss callback becomes null before use, and the restart block below
            // captures this null together with the original defaults.
            dismissRequest = null;
         }
         View view = (View) restartComposer.consume(AndroidCompositionLocals.LocalView);
         Density density = (Density) restartComposer.consume(UiCompositionLocals.LocalDensity);
         String tag = (String) restartComposer.consume(ViewStateLocal);
         TextDirection layoutDirection = (TextDirection) restartComposer.consume(UiCompositionLocals.LocalLayoutDirection);
         androidx.compose.runtime.CompositionContext parent = restartComposer.buildContext();
         // rememberUpdatedState keeps the newest content in a State, so the content lambda that
         // the layout receives once at creation still draws the latest content.
         androidx.compose.runtime.State currentContent = androidx.compose.runtime.SnapshotStateKt.rememberUpdatedState(content, restartComposer, 0);
         Object[] keys = new Object[0];
         // Remembered slots are read in a fixed order: UUID factory, layout, update effect, side
         // effect, position effect, launch effect, positioning callback, measure policy. Skipping
         // or reordering a read would misalign the slot table.
         Object uuidFactory = restartComposer.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         if (uuidFactory == empty) {
            uuidFactory = RumLogTag.UUID_FACTORY;
            restartComposer.updateRememberedValue(uuidFactory);
         }
         // rememberSaveable with no keys keeps the same UUID across recompositions and saved-state
         // restoration.
         UUID uuid = (UUID) SaveableHelpers.rememberSaveable(keys, (Function0) uuidFactory, restartComposer);
         boolean inheritSecureFlag = (Boolean) restartComposer.consume(ViewFlagLocal);
         Object remembered = restartComposer.rememberedValue();
         // The PopupLayout is built only on first composition. Later changes to dismissRequest,
         // config, tag and direction reach it through the effects below, not by rebuilding it.
         if (remembered == empty) {
            PopupLayout layout = new PopupLayout(dismissRequest, config, tag, view, density, screenState, uuid, inheritSecureFlag);
            // Gives the layout its parent CompositionContext and a content lambda built from the
            // layout and currentContent.
            layout.j(parent, ComposableLambdaKt.composableLambdaInstance(-297523940, true, new PopupContentLambda(layout, currentContent, 1)));
            restartComposer.updateRememberedValue(layout);
            remembered = layout;
         }
         PopupLayout popupLayout = (PopupLayout) remembered;
         boolean layoutChanged = restartComposer.changedInstance(popupLayout);
         int dismissBits = dirtyFlags & 0x70;
         int configBits = dirtyFlags & 0x380;
         // dismissBits == 32 and configBits == 256 mean those arguments were reported changed. The
         // non-short-circuit | runs every changed() call on each pass, which keeps the composer's
         // slots in step.
         boolean updateNeeded = layoutChanged | dismissBits == 32 | configBits == 256 | restartComposer.changed(tag) | restartComposer.changed(layoutDirection.ordinal());
         Object updateEffect = restartComposer.rememberedValue();
         if (updateNeeded || updateEffect == empty) {
            DispatchLambda5 update = new DispatchLambda5(popupLayout, dismissRequest, config, tag, layoutDirection, 0);
            restartComposer.updateRememberedValue(update);
            updateEffect = update;
         }
         Effects.disposableEffect(popupLayout, (Function1) updateEffect, restartComposer);
         boolean sideEffectNeeded = dismissBits == 32 | restartComposer.changedInstance(popupLayout) | configBits == 256 | restartComposer.changed(tag) | restartComposer.changed(layoutDirection.ordinal());
         Object sideEffect = restartComposer.rememberedValue();
         if (sideEffectNeeded || sideEffect == empty) {
            DeferredActionLambda action = new DeferredActionLambda(popupLayout, dismissRequest, config, tag, layoutDirection);
            restartComposer.updateRememberedValue(action);
            sideEffect = action;
         }
         // A recorded side effect runs after each successful composition, so the current
         // dismissRequest, config, tag and direction reach the layout on every pass.
         restartComposer.recordSideEffect((Function0) sideEffect);
         // (dirtyFlags & 0xe) == 4 means screenState was reported changed.
         boolean positionChanged = restartComposer.changedInstance(popupLayout) | (dirtyFlags & 0xe) == 4;
         Object positionEffect = restartComposer.rememberedValue();
         if (positionChanged || positionEffect == empty) {
            positionEffect = new CallbackLambda(4, popupLayout, screenState);
            restartComposer.updateRememberedValue(positionEffect);
         }
         Effects.disposableEffect(screenState, (Function1) positionEffect, restartComposer);
         boolean launchChanged = restartComposer.changedInstance(popupLayout);
         Object launchEffect = restartComposer.rememberedValue();
         if (launchChanged || launchEffect == empty) {
            launchEffect = new LoadingAction(popupLayout, null, 21);
            restartComposer.updateRememberedValue(launchEffect);
         }
         Effects.launchedEffect(restartComposer, popupLayout, (Function2) launchEffect);
         boolean callbackChanged = restartComposer.changedInstance(popupLayout);
         Object positionCallback = restartComposer.rememberedValue();
         if (callbackChanged || positionCallback == empty) {
            positionCallback = new LayoutCoordinatesCallback(popupLayout, 0);
            restartComposer.updateRememberedValue(positionCallback);
         }
         Function1 onPositioned = (Function1) positionCallback;
         Modifier modifier = LazyFactory.onGloballyPositioned(Modifier.Companion, onPositioned);
         // The policy captures the layout direction, so it is rebuilt when the direction ordinal
         // changes.
         boolean policyChanged = restartComposer.changedInstance(popupLayout) | restartComposer.changed(layoutDirection.ordinal());
         Object policy = restartComposer.rememberedValue();
         if (policyChanged || policy == empty) {
            policy = new PopupMeasurePolicy(0, popupLayout, layoutDirection);
            restartComposer.updateRememberedValue(policy);
         }
         MeasurePolicy measurePolicy = (MeasurePolicy) policy;
         int keyHash = restartComposer.getCompoundKeyHash();
         LocalValueMap localMap = restartComposer.getCurrentCompositionLocalMap();
         Modifier materialized = androidx.compose.ui.ComposedModifierKt.materialize(restartComposer, modifier);
         ComposeNodeCompanion.CONSTANTS.getClass();
         NodeFactory factory = ComposeNodeConstants.CONSTRUCTOR;
         // Emits the layout node that hosts the popup content.
         if (restartComposer.getApplier() == null) {
            CoroutineLauncher.throwInvalidApplier();
            throw null;
         }
         // A new node is created only while inserting. Otherwise the existing node is reused and
         // only its measure policy, locals, key hash and modifier are set again.
         restartComposer.startReusableNode();
         if (restartComposer.getInserting()) {
            restartComposer.createNode(factory);
         } else {
            restartComposer.useNode();
         }
         NodeUpdater.set(restartComposer, measurePolicy, ComposeNodeConstants.SET_MEASURE_POLICY);
         NodeUpdater.set(restartComposer, localMap, ComposeNodeConstants.SET_LOCAL_MAP);
         NodeUpdater.setInt(restartComposer, keyHash, ComposeNodeConstants.SET_KEY_HASH);
         NodeUpdater.applyCheck(restartComposer, ComposeNodeConstants.NODE_CHECK);
         NodeUpdater.set(restartComposer, materialized, ComposeNodeConstants.SET_MODIFIER);
         restartComposer.endNode();
      } else {
         restartComposer.skipToGroupEnd();
      }
      // A non-null scope means this group can restart; its block reruns PopupContent with the same
      // arguments, changed and defaults.
      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         scope.block = new ComposeBodyLambda(screenState, dismissRequest, config, content, changed, defaults);
      }
   }

   /**
    * changed is passed through for alignment. Offset is compared by value (32 changed, 16 same)
    * and onDismissRequest by instance (256 or 128), and 0xc00 marks config as static.
    */
   public static final void PopupWithOffset(AlignmentKey alignment, long offset, Function0 onDismissRequest, PopupProperties config, ComposableContent3 content, Composer composer, int changed) {
      Composer restartComposer = composer.startRestartGroup(71005054);
      int dirty = changed | (restartComposer.changed(offset) ? 32 : 16) | (restartComposer.changedInstance(onDismissRequest) ? 256 : 128) | 0xc00;
      PopupProperties properties;
      // 9362 is 0x2492: all five argument slots report same or static and bit 0 is clear.
      if (((dirty & 0x2493) != 9362 || !restartComposer.getSkipping())) {
         // A new PopupProperties(false, true, true, true) is built on every run. config is kept only on the skip
         // path, for the restart block.
         properties = new PopupProperties(false, true, true, true);
         // Only the offset bits decide whether a new OffsetTransformer is built, so a changed
         // alignment with the same offset keeps the remembered transformer.
         int offsetChanged = (dirty & 0x70) == 32 ? 1 : 0;
         Object transformer = restartComposer.rememberedValue();
         if (offsetChanged != 0 || transformer == Composer.Companion.getEmpty()) {
            transformer = new OffsetTransformer(alignment, offset);
            restartComposer.updateRememberedValue(transformer);
         }
         // dirty >> 3 moves the dismiss, config and content slots to PopupContent's positions
         // 0x70, 0x380 and 0x1c00. The mask 0x1ff0 clears the screenState slot and bit 0, so
         // PopupContent asks the composer itself whether the transformer changed.
         PopupContent((OffsetTransformer) transformer, onDismissRequest, properties, content, restartComposer, dirty >> 3 & 0x1ff0, 0);
      } else {
         restartComposer.skipToGroupEnd();
         properties = config;
      }
      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         scope.block = new PopupRecomposeLambda(alignment, offset, onDismissRequest, properties, content, changed);
      }
   }

   public static final boolean isFlagSecure(View view) {
      // Roots whose layout params are not WindowManager.LayoutParams report false.
      ViewGroup.LayoutParams layoutParams = view.getRootView().getLayoutParams();
      WindowManager.LayoutParams params;
      if (layoutParams instanceof WindowManager.LayoutParams) {
         params = (WindowManager.LayoutParams) layoutParams;
      } else {
         params = null;
      }
      return params != null && (params.flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
   }
}
