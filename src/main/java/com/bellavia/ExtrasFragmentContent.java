package com.bellavia;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import com.bellavia.ordering.ui.fragment.extras.ExtrasFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * kind 0 shows the screen with the scan state, 1 draws Content, 2 draws Content with
 * changedFlags(1), and any other value draws the back button.
 */
public final class ExtrasFragmentContent implements Function2 {
    public final int kind;
    public final ExtrasFragment fragment;

    // Always the content entry; the index argument is ignored
    public ExtrasFragmentContent(ExtrasFragment extrasFragment, int i) {
        this.kind = 2;
        this.fragment = extrasFragment;
    }

    /**
     * The byte parameter only tells this constructor apart from the other; kind is taken from i as
     * given.
     */
    public ExtrasFragmentContent(ExtrasFragment extrasFragment, int i, byte b) {
        this.kind = i;
        this.fragment = extrasFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        boolean z = false;
        ExtrasFragment extrasFragment = this.fragment;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                int i2 = ExtrasFragment.staticIndex;
                // (intValue & 3) != 2 is false only when the low two bits equal 2. For example, 2
                // gives false while 0, 1 and 3 give true.
                if (composer.s(intValue & 1, (intValue & 3) != 2)) {
                    // The nested kind 1 instance supplies the content, so Content is drawn inside
                    // the screen.
                    ComposeScreen.show((ScanFabState) ComposeStateUtils.collectAsState(extrasFragment.uiState(), composer).getValue(), ComposableLambdaKt.b(353570435, new ExtrasFragmentContent(extrasFragment, 1, (byte) 0), composer), composer, 48, 0);
                } else {
                    composer.K();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                int i3 = ExtrasFragment.staticIndex;
                if (composer2.s(intValue2 & 1, (intValue2 & 3) != 2)) {
                    extrasFragment.Content(composer2, 0);
                } else {
                    composer2.K();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i4 = ExtrasFragment.staticIndex;
                extrasFragment.Content(composer3, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                int i5 = ExtrasFragment.staticIndex;
                if (composer4.s(intValue3 & 1, (intValue3 & 3) != 2 || z)) {
                    String tag = EnumInspector.nameOf(TagKeys.BACK_BUTTON);
                    Modifier modifier = ModifierExtensions.withTag(ModifierCompanion.INSTANCE, tag);
                    ToolbarIcon toolbarIcon = ToolbarIcon.Back;
                    boolean changed = composer4.E(extrasFragment);
                    Object remembered = composer4.C();
                    // The click provider is rebuilt only when the fragment changed or nothing is
                    // remembered yet, so recompositions reuse it.
                    if (changed || remembered == ComposerEmptyHolder.EMPTY) {
                        remembered = new DeferredValueProvider(extrasFragment, 25);
                        composer4.u(remembered);
                    }
                    BundleArgsKt.iconButton(modifier, toolbarIcon, (Function0) remembered, composer4, 48, 0);
                } else {
                    composer4.K();
                }
                return Unit.INSTANCE;
        }
    }
}
