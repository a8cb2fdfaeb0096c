/*
 * Adapts eight untyped positional arguments into a call to ButtonContentRow.render. Compose change
 * tracking is added so the row re-renders only when something changed. The missing per-argument
 * change bits are filled in first, and the call then either renders or skips the group.
 */
package com.bellavia;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function8;

public final class ButtonComposable implements Function8 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8) {
        Modifier modifier = (Modifier) obj;
        String text = (String) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        ButtonStyle style = (ButtonStyle) obj4;
        Function3 content = (Function3) obj5;
        Function0 onClick = (Function0) obj6;
        Composer composer = (Composer) obj7;
        int intValue = ((Integer) obj8).intValue();
        // Compose change-tracking bits for each argument
        int dirty;
        // Each argument owns a slot of bits. A non-zero slot means the caller already knows that
        // argument's state, so the composer is asked only for empty slots; for example, the
        // modifier's slot (mask 6) gets 4 if changed and 2 if not.
        if ((intValue & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | intValue;
        } else {
            dirty = intValue;
        }
        if ((intValue & 0x30) == 0) {
            dirty |= composer.changed(text) ? 32 : 16;
        }
        if ((intValue & 0x180) == 0) {
            dirty |= composer.changed(booleanValue) ? 256 : 128;
        }
        if ((intValue & 0xc00) == 0) {
            dirty |= composer.changed(style) ? 2048 : 1024;
        }
        if ((intValue & 0x6000) == 0) {
            dirty |= composer.changedInstance(content) ? 16384 : 8192;
        }
        if ((intValue & 0x30000) == 0) {
            dirty |= composer.changedInstance(onClick) ? 131072 : 65536;
        }
        // Skipping needs bit 0 clear and the low bit of every slot set, meaning all arguments
        // reported unchanged, and the composer must also allow skipping.
        if ((0x92493 & dirty) != 599186 || !composer.getSkipping()) {
            // The bits are reordered to match render's parameter order. The text, boolean and
            // style slots shift down three bits to bits 1-9, and the modifier slot moves up nine
            // to bits 10-12. The two lambda slots stay where they are.
            ButtonContentRow.render(text, booleanValue, style, modifier, content, onClick, composer,
                    dirty >> 3 & 0x3fe | dirty << 9 & 0x1c00 | 0xe000 & dirty | dirty & 0x70000);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
