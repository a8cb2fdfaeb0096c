/*
 * Reads a node's Compose semantics to decide its accessibility text: whether it is enabled, has
 * speakable content or is checkable, what state description it gets, and its text.
 * getStateDescription fills in a text from toggle state, then selection, then progress, each only
 * while none is set yet, and an editable node replaces the result at the end. hasTextOrDescription
 * combines content description, text, state description and checkability.
 */
package com.bellavia;

import kotlin.collections.CollectionsKt;

import android.content.res.Resources;

import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.bellavia.ordering.R;

import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ranges.RangesKt;

public abstract class SemanticsUtils {
    public static final boolean isEnabled(SemanticsNodeHolder node) {
        // Enabled unless the configuration contains the disabled property at all, whatever its
        // value.
        return !node.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled());
    }

    public static final boolean hasTextOrDescription(SemanticsNodeHolder node, Resources resources) {
        List orNull = SemanticsConfigurationKt.getOrNull(node.unmergedConfig, SemanticsProperties.INSTANCE.getContentDescription());
        // Speakable content is a first content description, text or editable text, a state
        // description, or checkability, checked in that order.
        boolean hasSpeakableContent = (orNull != null ? (String) CollectionsKt.firstOrNull(orNull) : null) != null
                || getTextOrEditable(node) != null
                || getStateDescription(node, resources) != null
                || isCheckable(node);
        // True only for a non-interactive node whose unmerged configuration has c set, or which is
        // an unmerged leaf with speakable content.
        return !BindingAdaptersKt.isNodeInteractive(node) && (node.unmergedConfig.c || (node.isUnmergedLeaf() && hasSpeakableContent));
    }

    public static final boolean isCheckable(SemanticsNodeHolder node) {
        SemanticsConfiguration semanticsConfiguration = node.unmergedConfig;
        SemanticsProperties.INSTANCE.getClass();
        ToggleState toggleState = (ToggleState) SemanticsConfigurationKt.getOrNull(semanticsConfiguration, SemanticsProperties.J);
        SemanticsConfiguration semanticsConfiguration2 = node.unmergedConfig;
        Role role = (Role) SemanticsConfigurationKt.getOrNull(semanticsConfiguration2, SemanticsProperties.INSTANCE.getRole());
        // Checkable when a toggle state is present, or when a selected value is present and the
        // role is absent or its a value is not 4.
        return (toggleState != null) || (((Boolean) SemanticsConfigurationKt.getOrNull(semanticsConfiguration2, SemanticsProperties.I)) != null && (role == null || role.a != 4));
    }

    /**
     * Starts from the string read under key b and leaves it untouched wherever it is already
     * non-null, except in the final editable-text step.
     */
    public static final String getStateDescription(SemanticsNodeHolder node, Resources resources) {
        SemanticsConfiguration semanticsConfiguration = node.unmergedConfig;
        SemanticsProperties.INSTANCE.getClass();
        String str = (String) SemanticsConfigurationKt.getOrNull(semanticsConfiguration, SemanticsProperties.b);
        SemanticsConfiguration semanticsConfiguration2 = node.unmergedConfig;
        ToggleState toggleState = (ToggleState) SemanticsConfigurationKt.getOrNull(semanticsConfiguration2, SemanticsProperties.J);
        SemanticsProperties semanticsProperties = SemanticsProperties.INSTANCE;
        Role role = (Role) SemanticsConfigurationKt.getOrNull(semanticsConfiguration2, semanticsProperties.getRole());
        if (toggleState != null) {
            switch (toggleState) {
                case On:
                    // On and Off get a text only when the role's a value is 2; Indeterminate gets
                    // one for any role.
                    if (role != null && role.a == 2 && str == null) {
                        str = resources.getString(R.string.state_on);
                    }
                    break;
                case Off:
                    if (role != null && role.a == 2 && str == null) {
                        str = resources.getString(R.string.state_off);
                    }
                    break;
                case Indeterminate:
                    if (str == null) {
                        str = resources.getString(R.string.indeterminate);
                    }
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        Boolean selected = (Boolean) SemanticsConfigurationKt.getOrNull(semanticsConfiguration2, SemanticsProperties.I);
        if (selected != null) {
            boolean isSelected = selected.booleanValue();
            // Selection text is skipped when the role's a value is 4, the same exclusion
            // isCheckable uses.
            if ((role == null || role.a != 4) && str == null) {
                str = isSelected ? resources.getString(R.string.selected) : resources.getString(R.string.not_selected);
            }
        }
        ProgressRange progressRange = (ProgressRange) SemanticsConfigurationKt.getOrNull(semanticsConfiguration2, SemanticsProperties.c);
        if (progressRange != null) {
            // A progress equal to ProgressRange.c gets the in-progress text; any other progress is
            // described as a percentage.
            if (progressRange != ProgressRange.c) {
                if (str == null) {
                    // The range is measured from its start up to its end.
                    float start = progressRange.range.start;
                    float end = progressRange.range.end;
                    float fraction;
                    // A zero-width range yields 0 rather than dividing by zero.
                    if (end - start == 0.0f) {
                        fraction = 0.0f;
                    } else {
                        fraction = (progressRange.current - start) / (end - start);
                    }
                    // The fraction is clamped to 0..1, so a current value outside the range reads
                    // as 0% or 100%.
                    if (fraction < 0.0f) {
                        fraction = 0.0f;
                    }
                    if (fraction > 1.0f) {
                        fraction = 1.0f;
                    }
                    // Only an exact 0 or 1 maps to 0 or 100; anything else is rounded and kept
                    // within 1 to 99. Example: range 0..1000 with current 2 gives 0.2 percent,
                    // rounded to 0, raised to 1; current 999 gives 99.9, rounded to 100, lowered
                    // to 99.
                    str = resources.getString(R.string.template_percent, Integer.valueOf(fraction == 0.0f ? 0 : fraction == 1.0f ? 100 : RangesKt.coerceIn(Math.round(fraction * 100), 1, 99)));
                }
            } else if (str == null) {
                str = resources.getString(R.string.in_progress);
            }
        }
        // For editable nodes the earlier result is discarded: the result is the empty-state text
        // only when the merged config has no content description, no text and empty editable text,
        // and null otherwise.
        if (semanticsConfiguration2.contains(semanticsProperties.getEditableText())) {
            // Builds a second holder over the same nodes with true as its second argument and
            // reads its config for the checks below.
            SemanticsConfiguration mergedConfig = new SemanticsNodeHolder(node.outerNode, true, node.layoutNode, semanticsConfiguration2).getConfig();
            Collection descriptions = (Collection) SemanticsConfigurationKt.getOrNull(mergedConfig, semanticsProperties.getContentDescription());
            if (descriptions == null || descriptions.isEmpty()) {
                Collection texts = (Collection) SemanticsConfigurationKt.getOrNull(mergedConfig, semanticsProperties.getText());
                if (texts == null || texts.isEmpty()) {
                    CharSequence editableText = (CharSequence) SemanticsConfigurationKt.getOrNull(mergedConfig, semanticsProperties.getEditableText());
                    if (editableText == null || editableText.length() == 0) {
                        str = resources.getString(R.string.state_empty);
                    } else {
                        str = null;
                    }
                } else {
                    str = null;
                }
            } else {
                str = null;
            }
        }
        return str;
    }

    /**
     * Editable text wins over the first plain text entry; the result is null when neither exists.
     */
    public static final AnnotatedString getTextOrEditable(SemanticsNodeHolder node) {
        SemanticsConfiguration semanticsConfiguration = node.unmergedConfig;
        SemanticsProperties semanticsProperties = SemanticsProperties.INSTANCE;
        AnnotatedString annotatedString = (AnnotatedString) SemanticsConfigurationKt.getOrNull(semanticsConfiguration, semanticsProperties.getEditableText());
        List orNull = SemanticsConfigurationKt.getOrNull(node.unmergedConfig, semanticsProperties.getText());
        AnnotatedString annotatedString2 = orNull != null ? (AnnotatedString) CollectionsKt.firstOrNull(orNull) : null;
        return annotatedString == null ? annotatedString2 : annotatedString;
    }
}
