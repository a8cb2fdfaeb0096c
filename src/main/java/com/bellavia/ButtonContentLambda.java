/*
 * Builds a button's content, picking background, content and border colors from a SelectableColors
 * by enabled and selected state. It then renders LabelSpacing.DonationCard with those colors plus
 * the captured shape, typography, elevation and modifier. The constructor captures every input,
 * and invoke receives a Composer and an int of flags.
 */
package com.bellavia;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonContentLambda implements Function2 {
    public final SelectableColors $colors;
    public final boolean $enabled;
    public final float $elevation;
    public final ModifierHolder $modifier;
    public final boolean $selectedState;
    public final ComposableConfigHolder $shape;
    public final TextStyle $typography;

    public ButtonContentLambda(SelectableColors colors, boolean enabled, boolean selectedState, ComposableConfigHolder shape, TextStyle typography, float elevation, ModifierHolder modifier) {
        this.$shape = shape;
        this.$enabled = enabled;
        this.$selectedState = selectedState;
        this.$typography = typography;
        this.$colors = colors;
        this.$elevation = elevation;
        this.$modifier = modifier;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int num = ((Number) o1).intValue();
        // Recomposes unless the low two bits of the flags equal 2 and the composer is skipping;
        // for example, flags 6 gives 6 & 3 = 2, so a skipping composer jumps to the group end.
        if ((num & 3) != 2 || !composer.getSkipping()) {
            ComposableConfigHolder composableConfigHolder = this.$shape;
            // Disabled wins over selected: with enabled false the disabled color is chosen
            // whatever the selection, and content and border below follow the same precedence.
            long background = !this.$enabled ? this.$colors.disabledBackground : !this.$selectedState ? this.$colors.background : this.$colors.selectedBackground;
            SelectableColors colors = this.$colors;
            long content = !this.$enabled ? colors.disabledContent : !this.$selectedState ? colors.content : colors.selectedContent;
            SelectableColors colors2 = this.$colors;
            long border = !this.$enabled ? colors2.disabledBorder : !this.$selectedState ? colors2.border : colors2.selectedBorder;
            float f = this.$elevation;
            LabelSpacing.DonationCard(composableConfigHolder, this.$typography, background, content, border, f, this.$modifier, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
