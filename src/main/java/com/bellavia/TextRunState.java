/*
 * Mutable holder for a text run's layout fields, with a hash built from only some of them.
 */
package com.bellavia;

import android.graphics.PointF;
import com.airbnb.lottie.model.DocumentData;

public final class TextRunState {
    public String title;
    public String subtitle;
    public float weight;
    public DocumentData.Justification kind;
    public int depth;
    public float scale;
    public float spacing;
    public int rank;
    public int flags;
    public float size;
    public boolean enabled;
    public PointF anchor;
    public PointF pivot;

    @Override
    public final int hashCode() {
        int hash = (int) (HashUtils.mixString(this.title.hashCode() * 31, 31, this.subtitle) + this.weight);
        long rawBits = Float.floatToRawIntBits(this.scale);
        // title, subtitle, weight, kind, depth, scale and rank feed the hash; the remaining fields
        // do not. title and kind must be non-null, or hashCode throws.
        return (((((((hash * 31) + this.kind.ordinal()) * 31) + this.depth) * 31) + ((int) (rawBits ^ (rawBits >>> 32)))) * 31) + this.rank;
    }
}
