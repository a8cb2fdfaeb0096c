/*
 * Describes an audio profile as a format paired with either a set of channel masks or just a
 * maximum channel count. The static default is built from masks on API 33 and above, and from a
 * plain count below that. When masks are given, the maximum channel count is derived from them.
 * Equality and hashing cover all three fields.
 */
package com.bellavia;

import android.os.Build;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public final class AudioProfile2 {
    /**
     * Both branches use format 2. On API 33+ the masks come from PlatformUtil.channelMaskFor for
     * counts 1 to 10; older versions store only a maximum count of 10 and no masks.
     */
    public static final AudioProfile2 DEFAULT_PROFILE;
    public final int format;
    public final int maxChannelCount;
    /**
     * Null when the profile was built from a plain count rather than a set of masks.
     */
    public final ImmutableValueSet channelMasks;

    static {
        AudioProfile2 profile;
        if (Build.VERSION.SDK_INT >= 33) {
            SetBuilder builder = new SetBuilder(4);
            for (int i = 1; i <= 10; i++) {
                builder.add(PlatformUtil.channelMaskFor(i));
            }
            profile = new AudioProfile2(2, builder.build());
        } else {
            profile = new AudioProfile2(2, 10);
        }
        DEFAULT_PROFILE = profile;
    }

    public AudioProfile2(int format, Set channelMasks) {
        this.format = format;
        ImmutableValueSet channelMaskList = ImmutableValueSet.copyOf(channelMasks);
        this.channelMasks = channelMaskList;
        int maxChannelCount = 0;
        for (Iterator iterator = channelMaskList.newIterator(); iterator.hasNext(); ) {
            // Each mask's set-bit count is taken as its channel count, and the largest one is
            // kept. For example, masks 0b11 and 0b111111 give 2 and 6, so the result is 6. An
            // empty set leaves it at 0.
            maxChannelCount = Math.max(maxChannelCount, Integer.bitCount(((Integer) iterator.next()).intValue()));
        }
        this.maxChannelCount = maxChannelCount;
    }

    public AudioProfile2(int format, int maxChannelCount) {
        this.format = format;
        this.maxChannelCount = maxChannelCount;
        // The null masks are accepted by equals, which uses Objects.equals, and by hashCode, which
        // maps them to 0.
        this.channelMasks = null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AudioProfile2)) return false;
        AudioProfile2 that = (AudioProfile2) o;
        return format == that.format &&
                maxChannelCount == that.maxChannelCount &&
                Objects.equals(channelMasks, that.channelMasks);
    }

    @Override
    public final int hashCode() {
        // For format 2 and maxChannelCount 10 this gives (2*31+10)*31 = 2232, plus the masks' hash
        // or 0 when there are no masks.
        int result = (format * 31 + maxChannelCount) * 31;
        return result + (channelMasks == null ? 0 : channelMasks.hashCode());
    }

    @Override
    public final String toString() {
        return "AudioProfile[format=" + format + ", maxChannelCount=" + maxChannelCount + ", channelMasks=" + channelMasks + "]";
    }
}
