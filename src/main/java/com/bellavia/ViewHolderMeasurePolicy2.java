/*
 * Compose layout policy for a ViewFactoryHolder: measuring defers to the holder, and placing may
 * rebuild an EventChannel2 pair from four offsets derived from the holder's coordinator. Each
 * offset is clamped at 0, and the pair is replaced only when at least one offset is non-zero.
 */
package com.bellavia;

import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.viewinterop.AndroidViewHolder;
import androidx.compose.ui.viewinterop.ViewFactoryHolder;

import java.util.List;

public final class ViewHolderMeasurePolicy2 extends CharArrayPool {
    public final ViewFactoryHolder holder;

    public ViewHolderMeasurePolicy2(ViewFactoryHolder viewFactoryHolder) {
        super(1);
        this.holder = viewFactoryHolder;
    }

    @Override
    public final WindowInsetsState measure(WindowInsetsState windowInsets, List list) {
        int i = AndroidViewHolder.V;
        return this.holder.m(windowInsets);
    }

    @Override
    public final EventChannel2 place(LayoutScope layoutScope, EventChannel2 eventChannel2) {
        androidx.compose.ui.node.b coordinator = this.holder.U.b0.c;
        // When this check fails, or all four amounts come out 0, the incoming pair is returned
        // unchanged.
        if (coordinator.k0.v) {
            long t = CompoundButtonBindings.round(com.bellavia.ordering.R(0L));
            // Packed longs hold one value in the high 32 bits and one in the low 32 bits; each
            // negative half is clamped to 0, so a high half of -3 gives i = 0.
            int i = (int) (t >> 32);
            int i6 = 0;
            if (i < 0) {
                i = 0;
            }
            int i2 = (int) (t & 4294967295L);
            if (i2 < 0) {
                i2 = 0;
            }
            long l = LayoutCoordinatesKt.b(coordinator).l();
            int i3 = (int) (l & 4294967295L);
            long j = coordinator.c_2;
            // Each half of c_2 is converted to a float and repacked as raw float bits before
            // rounding.
            long t2 = CompoundButtonBindings.round(com.bellavia.ordering.R((long) Float.floatToRawIntBits((int) (j >> 32)) << 32
                    | Float.floatToRawIntBits((int) (j & 4294967295L)) & 4294967295L));
            // The last two amounts are the high and low halves of l minus those of t2, also
            // clamped at 0.
            int i5 = ((int) (l >> 32)) - (int) (t2 >> 32);
            if (i5 < 0) {
                i5 = 0;
            }
            int i8 = i3 - (int) (4294967295L & t2);
            if (i8 >= 0) {
                i6 = i8;
            }
            if (i != 0 || i2 != 0 || i5 != 0 || i6 != 0) {
                // Both halves of the pair go through AndroidViewHolder.l with the same four
                // amounts.
                return new EventChannel2(21, AndroidViewHolder.l((Insets2) eventChannel2.first, i, i2, i5, i6), AndroidViewHolder.l((Insets2) eventChannel2.second, i, i2, i5, i6));
            }
        }
        return eventChannel2;
    }
}
