/*
 * Value key that pairs an id with a primary and a supplemental media Format plus selection and
 * role flags, with equality and hashing over all five fields.
 */
package com.bellavia;
import androidx.media3.common.Format;
import com.google.common.base.Preconditions;

import android.text.TextUtils;

public final class TrackPairKey {
    public final String id;
    public final Format format;
    public final Format supplementalFormat;
    public final int selectionFlags;
    public final int roleFlags;

    public TrackPairKey(String id, Format format, Format supplementalFormat, int flags, int roleFlags) {
        boolean valid = true;
        // At most one of the two flag sets may be non-zero: flags=1 with roleFlags=0 passes, but
        // flags=1 with roleFlags=2 throws IllegalArgumentException.
        if (flags != 0 && roleFlags != 0) {
            valid = false;
        }
        Preconditions.checkArgument(valid);
        // The id must be non-null and non-empty.
        Preconditions.checkArgument(!TextUtils.isEmpty(id));
        this.id = id;
        // getClass() throws NullPointerException for a null argument, so neither Format can be
        // null.
        format.getClass();
        this.format = format;
        supplementalFormat.getClass();
        this.supplementalFormat = supplementalFormat;
        this.selectionFlags = flags;
        this.roleFlags = roleFlags;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // The exact class is compared rather than using instanceof; since the class is final, only
        // TrackPairKey instances match.
        if (obj != null && TrackPairKey.class == obj.getClass()) {
            TrackPairKey that = (TrackPairKey) obj;
            return this.selectionFlags == that.selectionFlags && this.roleFlags == that.roleFlags && this.id.equals(that.id) && this.format.equals(that.format) && this.supplementalFormat.equals(that.supplementalFormat);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with a factor of 31; with both flags at 0 this gives 527*31 =
        // 16337 and then 16337*31 = 506447 before the id is added.
        int result = (this.selectionFlags + 527) * 31;
        int result2 = (result + this.roleFlags) * 31;
        int result3 = HashUtils.hashString(result2, 31, this.id);
        int result4 = (result3 + this.format.hashCode()) * 31;
        return result4 + this.supplementalFormat.hashCode();
    }
}
