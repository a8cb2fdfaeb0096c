/*
 * Holds one pointer's state at one moment: id, uptime, positions, pressure, type, hover and scroll
 * state, plus a list of historical samples. Positions and the scroll delta are packed longs.
 * Equality, hashing and text therefore go through the packed helpers rather than treating these
 * fields as plain numbers.
 */
package com.bellavia;

import java.util.ArrayList;

public final class PointerInputEventData {
    public final boolean activeHover;
    public final boolean down;
    public final ArrayList historical;
    public final long id;
    public final long originalEventPosition;
    public final float pressure;
    public final long position;
    public final long positionOnScreen;
    public final long scrollDelta;
    public final long uptime;

    /**
     * Every argument is stored unchecked. historical must not be null, because equals and hashCode
     * call methods on it directly.
     */
    public PointerInputEventData(final long id, final long uptime, final long positionOnScreen, final long position, final boolean down, final float pressure, final int type, final boolean activeHover, final ArrayList historical, final long scrollDelta, final long originalEventPosition) {
        this.id = id;
        this.uptime = uptime;
        this.positionOnScreen = positionOnScreen;
        this.position = position;
        this.down = down;
        this.pressure = pressure;
        this.type = type;
        this.activeHover = activeHover;
        this.historical = historical;
        this.scrollDelta = scrollDelta;
        this.originalEventPosition = originalEventPosition;
    }

    /**
     * Declared after the constructor, but still final and assigned there.
     */
    public final int type;

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PointerInputEventData)) {
            return false;
        }
        final PointerInputEventData pointerInputEventData = (PointerInputEventData) o;
        // Pressure uses Float.compare, so NaN equals NaN while 0.0 and -0.0 differ. historical is
        // compared element by element through ArrayList.equals.
        return PointerId.idsEqual(this.id, pointerInputEventData.id) && this.uptime == pointerInputEventData.uptime && DurationMath.packedEquals(this.positionOnScreen, pointerInputEventData.positionOnScreen) && DurationMath.packedEquals(this.position, pointerInputEventData.position) && this.down == pointerInputEventData.down && Float.compare(this.pressure, pointerInputEventData.pressure) == 0 && this.type == pointerInputEventData.type && this.activeHover == pointerInputEventData.activeHover && this.historical.equals(pointerInputEventData.historical) && DurationMath.packedEquals(this.scrollDelta, pointerInputEventData.scrollDelta) && DurationMath.packedEquals(this.originalEventPosition, pointerInputEventData.originalEventPosition);
    }

    @Override
    public final int hashCode() {
        // The hash folds fields in declaration order, multiplying by 31 at each step: id, uptime,
        // screen position, local position, then down.
        final int downHash = HashUtils.hashBoolean(ReflectionAndParcelHelpers.hashLongCombined(ReflectionAndParcelHelpers.hashLongCombined(ReflectionAndParcelHelpers.hashLongCombined(Long.hashCode(this.id) * 31, 31, this.uptime), 31, this.positionOnScreen), 31, this.position), 31, this.down);
        final int pressureHash = HelperKt.combineFloatHash(this.pressure, downHash, 31);
        final int hoverHash = HashUtils.hashBoolean(HelperKt.combineIntHash(this.type, pressureHash, 31), 31, this.activeHover);
        final int scrollHash = ReflectionAndParcelHelpers.hashLongCombined((this.historical.hashCode() + hoverHash) * 31, 31, this.scrollDelta);
        // The last field, originalEventPosition, is added without a further multiply.
        return Long.hashCode(this.originalEventPosition) + scrollHash;
    }

    @Override
    public final String toString() {
        // The type is rendered through PointerTypes.typeToString, not as its raw int.
        final String p2 = PointerId.idToString(this.id);
        final long uptime = this.uptime;
        final String i = DurationMath.packedToString(this.positionOnScreen);
        final String i2 = DurationMath.packedToString(this.position);
        final boolean down = this.down;
        final float pressure = this.pressure;
        final StringBuilder sb = new StringBuilder("PointerInputEventData(id=");
        sb.append(p2);
        sb.append(", uptime=");
        sb.append(uptime);
        sb.append(", positionOnScreen=");
        sb.append(i);
        sb.append(", position=");
        sb.append(i2);
        sb.append(", down=");
        sb.append(down);
        sb.append(", pressure=");
        sb.append(pressure);
        sb.append(", type=");
        sb.append(PointerTypes.typeToString(this.type));
        sb.append(", activeHover=");
        sb.append(this.activeHover);
        sb.append(", historical=");
        sb.append(this.historical);
        sb.append(", scrollDelta=");
        final String i3 = DurationMath.packedToString(this.scrollDelta);
        final String i4 = DurationMath.packedToString(this.originalEventPosition);
        sb.append(i3);
        sb.append(", originalEventPosition=");
        sb.append(i4);
        sb.append(")");
        return sb.toString();
    }
}
