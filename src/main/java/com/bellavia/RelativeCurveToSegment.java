/*
 * Immutable path command holding three relative (dx, dy) pairs. `equals` compares each float with
 * `Float.compare`, so NaN equals NaN while 0.0 and -0.0 differ. `hashCode` and `toString` cover
 * the same six fields in the same order.
 */
package com.bellavia;

public final class RelativeCurveToSegment extends CurveSegment {
    public final float deltaX1;
    public final float deltaX2;
    public final float deltaX3;
    public final float deltaY1;
    public final float deltaY2;
    public final float deltaY3;

    public RelativeCurveToSegment(float f, float f2, float f3, float f4, float f5, float f6) {
        super(2);
        this.deltaX1 = f;
        this.deltaY1 = f2;
        this.deltaX2 = f3;
        this.deltaY2 = f4;
        this.deltaX3 = f5;
        this.deltaY3 = f6;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof RelativeCurveToSegment)) {
                return false;
            }
            RelativeCurveToSegment relativeCurveToSegment = (RelativeCurveToSegment) obj;
            if (Float.compare(this.deltaX1, relativeCurveToSegment.deltaX1) != 0 || Float.compare(this.deltaY1, relativeCurveToSegment.deltaY1) != 0 || Float.compare(this.deltaX2, relativeCurveToSegment.deltaX2) != 0 || Float.compare(this.deltaY2, relativeCurveToSegment.deltaY2) != 0 || Float.compare(this.deltaX3, relativeCurveToSegment.deltaX3) != 0 || Float.compare(this.deltaY3, relativeCurveToSegment.deltaY3) != 0) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Folds the fields in order dx1, dy1, dx2, dy2, dx3, passing each through
        // `UStringsKt.regionMatchesImpl` with 31. It starts from `Float.hashCode(deltaX1) * 31`
        // and finally adds `deltaY3`'s hash.
        return Float.hashCode(this.deltaY3) + UStringsKt.regionMatchesImpl(this.deltaX3, UStringsKt.regionMatchesImpl(this.deltaY2, UStringsKt.regionMatchesImpl(this.deltaX2, UStringsKt.regionMatchesImpl(this.deltaY1, Float.hashCode(this.deltaX1) * 31, 31), 31), 31), 31);
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("RelativeCurveTo(dx1=");
        stringBuilder.append(this.deltaX1);
        stringBuilder.append(", dy1=");
        stringBuilder.append(this.deltaY1);
        stringBuilder.append(", dx2=");
        stringBuilder.append(this.deltaX2);
        stringBuilder.append(", dy2=");
        stringBuilder.append(this.deltaY2);
        stringBuilder.append(", dx3=");
        stringBuilder.append(this.deltaX3);
        stringBuilder.append(", dy3=");
        // The last field and the closing parenthesis are appended by the `ViewUtils2` helper,
        // which also returns the built string.
        return ViewUtils2.appendFloatCharAndGet(stringBuilder, this.deltaY3, ')');
    }
}
