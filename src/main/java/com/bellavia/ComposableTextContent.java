/*
 * Composable lambda that, given a Composer and a change mask, optionally draws a headline-styled
 * text and then emits one layout node whose children come from the wrapped content lambda. The
 * text comes first, sized by size and styled from the typography read out of
 * ComposeScreen.LocalTypography, and is emitted only when text is non-null. The node then gets a
 * top-left box measure policy, the current composition locals and compound key hash, and the
 * materialized modifier, all set before content runs inside it.
 */
package com.bellavia;

import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableTextContent implements Function2 {
    public final Function2 content;
    public final Modifier modifier;
    public final float size;
    public final String text;

    public ComposableTextContent(String text, float size, Modifier modifier, Function2 content) {
        this.text = text;
        this.size = size;
        this.modifier = modifier;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer)p0;
        int changed = (Integer)p1;
        // The body runs unless the low two bits of changed are exactly 2 and the composer also
        // allows skipping; for example, changed = 6 has low bits 2 and may skip, while changed = 1
        // always recomposes.
        if(((changed & 3) != 2 || !composer.getSkipping())) {
            String text1 = this.text;
            if(text1 != null) {
                // Each branch opens its own replace group with a different key, so switching
                // between null and non-null text replaces the group instead of reusing its slots;
                // the empty group in the else branch keeps the group structure the same shape.
                composer.startReplaceGroup(881541474);
                ChipotleTextStyle headlineStyle = ((ChipotleTypography)composer.consume(ComposeScreen.LocalTypography)).headline1Small;
                // The modifier first sets the size on the companion Modifier and then applies the
                // standard decoration to that result.
                TextComposables.text(text1, ComposableModifiers.decorate(AlphaModifiers.size(Modifier.Companion, this.size), DecorationDefaults.STANDARD, composer, 48), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, headlineStyle, composer, 0, 0, 131068);
                composer.endReplaceGroup();
            }
            else {
                composer.startReplaceGroup(881769665);
                composer.endReplaceGroup();
            }
            MeasurePolicy measurePolicy = BoxContent.getMeasurePolicy(ExtrasColors.TOP_LEFT, false);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalStore localStore = composer.getCurrentCompositionLocalMap();
            Modifier resolvedModifier = ComposedModifierKt.materializeModifier(composer, this.modifier);
            ComposeUiNode.Companion.getClass();
            Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
            // Nodes cannot be created without an applier, and the throw null after the helper call
            // guarantees this path never goes on to node creation.
            if(composer.getApplier() == null) {
                CoroutineLauncher.throwInvalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // On first composition a new node is built from the factory; on recomposition the
            // existing node is reused.
            if(composer.getInserting()) {
                composer.createNode(nodeFactory);
            }
            else {
                composer.useNode();
            }
            // These setters run after the node exists and before content is invoked, so the
            // children are composed into a node that already has its measure policy, locals, key
            // hash and modifier.
            ComposerSetters.set(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposerSetters.set(composer, localStore, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            ComposerSetters.setInt(composer, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposerSetters.apply(composer, ComposeNodeConstants.APPLY_ON_NODE);
            ComposerSetters.set(composer, resolvedModifier, ComposeUiNode.Companion.getSetModifier());
            // Children are composed between startReusableNode and endNode, with 0 passed as their
            // change mask.
            this.content.invoke(composer, 0);
            composer.endNode();
        }
        else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
