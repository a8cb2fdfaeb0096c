/*
 * A Compose content lambda whose int mode picks one of three UI pieces, and whose boolean picks
 * the variant. Mode 0 lays out a centred column around a badge placeholder image and adds an extra
 * modifier when the flag is set. Mode 1 renders an image as either the authenticated or the guest
 * bag type. Any other mode shows a text label whose string resource depends on the flag. Every
 * branch skips its group when Compose reports that nothing changed and skipping is allowed.
 */
package com.bellavia;

import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.fragment.bag.BagFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda5 implements Function2 {
    /**
     * Selects the branch in invoke: 0 is the badge column, 1 is the bag image, and any other value
     * is the text label.
     */
    public final int mode;
    public final boolean authenticated;

    public ComposableContentLambda5(boolean flag, int mode) {
        this.mode = mode;
        this.authenticated = flag;
    }

    /**
     * Single-argument form that always selects mode 0, the badge column.
     */
    public ComposableContentLambda5(boolean flag) {
        this.mode = 0;
        this.authenticated = flag;
    }

    @Override
    public final Object invoke(Object arg, Object changedArg) {
        int mode = this.mode;
        boolean flag = this.authenticated;
        // Case 0 falls out of the switch into the code after it; the default label catches every
        // mode except 0 and 1.
        switch (mode) {
            default: {
                Composer composer = (Composer) arg;
                int changed = (Integer) changedArg;
                // If the low two bits of changed equal 2 and the composer allows skipping, the
                // group is skipped; otherwise it is emitted again.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    TextComposables.styledText(ResourceStrings.stringFor(composer, flag ? R.string.label_contactless_enabled : R.string.label_contactless_disabled), null, ColorPalette.primary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 262138);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) arg;
                int changed = ((Number) changedArg).intValue();
                int stability = BagFragment.stability;
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // The flag chooses AuthenticatedBag when true and GuestBag when false.
                    CompositeProcessor.render(null, flag ? ProfileImageType.AuthenticatedBag : ProfileImageType.GuestBag, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 0:
        }
        Composer composer = (Composer) arg;
        int changed = ((Number) changedArg).intValue();
        // Same skip rule as the other branches, applied to the column node.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Column node that hosts the badge placeholder image
            HorizontalAlign alignment = Alignments.centerHorizontally;
            StackMeasurePolicy measurePolicy = ColumnPolicies.create(Arrangements.top, alignment, composer, 48);
            int keyHash = composer.getCompoundKeyHash();
            LocalValuesMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier materialized = ComposedModifierKt.materialize(composer, modifierCompanion);
            UiNodeHolder.companion.getClass();
            Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
            // A missing applier is reported through invalidApplier before any node is started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // While inserting, a new node is built from the factory; on recomposition the existing
            // node is reused instead.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // The measure policy, composition locals, key hash and modifier are applied after the
            // node exists and before endNode closes it.
            BreakIteratorUtils.updateValue(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            BreakIteratorUtils.updateValue(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            BreakIteratorUtils.updateKeyHash(composer, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            BreakIteratorUtils.updateNode(composer, UiNodeCompanion.nodeCheck);
            BreakIteratorUtils.updateValue(composer, materialized, ComposeUiNode.Companion.getSetModifier());
            // The modifier is padded by the badge size dimension converted to dp; the flag decides
            // whether a further effect is layered on top.
            Modifier modifier = ComposeTheme.padding(modifierCompanion, BufferBase.dimenToDp(composer, R.dimen.extras_achievement_badge_size));
            // Each branch opens its own replace group, even the empty one, so both outcomes leave
            // a group at this slot with a distinct key.
            if (flag) {
                composer.startReplaceGroup(-4274791);
                modifier = AddressFormatter2.applyEffect(composer, modifier);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-4206560);
                composer.endReplaceGroup();
            }
            AddMethod.ContentDescribedBox(Types.loadPainter(R.drawable.ic_achievement_badge_placeholder, 6, composer), null, modifier, null, null, 0.0f, null, composer, 56, 120);
            // Closes the node opened by startReusableNode; the image call above emits the column's
            // only child.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
