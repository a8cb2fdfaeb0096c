/*
 * Composable lambda that returns a Modifier handling key events for a text field. Inside one
 * replace group, it remembers a BatchState and a CallbackHolder across recompositions. It then
 * builds a BatchDispatcher from the constructor's fields and those two objects. It also remembers
 * a reference to the dispatcher's process method, rebuilt only when the dispatcher changes, and
 * installs that reference through BackButtonComposable.withKeyHandler.
 */
package com.bellavia;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KFunction;

public final class KeyboardShortcutModifier implements Function3 {
    public final boolean enabled;
    public final boolean focusable;
    public final int flags;
    public final TextHistoryBuffer focusManager;
    public final EventConsumer navigator;
    public final Function1 onKey;
    public final OffsetMapping keyboard;
    public final ClipboardViewModel viewModel;
    public final TextFieldState state;

    public KeyboardShortcutModifier(TextFieldState textFieldState, ClipboardViewModel clipboardViewModel, EventConsumer eventConsumer, boolean z, boolean z2, OffsetMapping offsetMapping, TextHistoryBuffer textHistoryBuffer, Function1 function1, int i) {
        this.state = textFieldState;
        this.viewModel = clipboardViewModel;
        this.navigator = eventConsumer;
        this.enabled = z;
        this.focusable = z2;
        this.keyboard = offsetMapping;
        this.focusManager = textHistoryBuffer;
        this.onKey = function1;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object modifierArg, Object composerArg, Object changedArg) {
        Modifier modifier = (Modifier) modifierArg;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The group key has to stay constant so that the remembered slots line up between
        // recompositions, and this call stays paired with endReplaceGroup.
        composer.startReplaceGroup(851809892);
        // The order of the rememberedValue reads fixes the slots; reordering them would give a
        // remembered object to the wrong cast.
        Object batchValue = composer.rememberedValue();
        EmptySentinel empty = Composer.Companion.getEmpty();
        if (batchValue == empty) {
            batchValue = new BatchState();
            composer.updateRememberedValue(batchValue);
        }
        BatchState batchState = (BatchState) batchValue;
        Object callbackValue = composer.rememberedValue();
        if (callbackValue == empty) {
            callbackValue = new CallbackHolder();
            composer.updateRememberedValue(callbackValue);
        }
        CallbackHolder callbackHolder = (CallbackHolder) callbackValue;
        // A new dispatcher is created on every composition, and changedInstance compares it with
        // the previous one to decide whether the handler is replaced.
        BatchDispatcher batchDispatcher = new BatchDispatcher(this.state, this.viewModel, this.navigator, this.enabled, this.focusable, batchState, this.keyboard, this.focusManager, callbackHolder, this.onKey, this.flags);
        boolean changed = composer.changedInstance(batchDispatcher);
        Object handlerValue = composer.rememberedValue();
        // The handler is also created the first time, while the slot still holds the empty
        // sentinel.
        if (changed || handlerValue == empty) {
            handlerValue = new HandleEventReference(1, batchDispatcher, BatchDispatcher.class, "process", "process-ZmokQxo(Landroid/view/KeyEvent;)Z", 0, 13);
            composer.updateRememberedValue(handlerValue);
        }
        Modifier modifierWithKeyHandler = BackButtonComposable.withKeyHandler((Function1) ((KFunction) handlerValue));
        composer.endReplaceGroup();
        return modifierWithKeyHandler;
    }
}
