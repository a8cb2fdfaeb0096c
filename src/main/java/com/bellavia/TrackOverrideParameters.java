/*
 * Holds track-selection settings that add bitrate and adaptiveness flags, per-renderer selection
 * overrides and disabled-renderer flags to the base parameters, all taken from a
 * ParametersBuilder. A DEFAULT instance is built from a fresh builder when the class loads. equals
 * compares every field, including the nested override maps, while hashCode mixes the base hash
 * with only the seven flags.
 */
package com.bellavia;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class TrackOverrideParameters extends ParametersBase {
    public static final TrackOverrideParameters DEFAULT;
    public final boolean allowAudioMixedChannelCountAdaptiveness;
    public final boolean allowAudioMixedMimeTypeAdaptiveness;
    public final boolean allowAudioMixedSampleRateAdaptiveness;
    public final boolean allowVideoMixedMimeTypeAdaptiveness;
    public final boolean allowVideoNonSeamlessAdaptiveness;
    public final SparseBooleanArray disabledRendererFlags;
    public final boolean forceHighestSupportedBitrate;
    public final boolean forceLowestBitrate;
    public final SparseArray selectionOverrides;

    static {
        ParametersBuilder builder = new ParametersBuilder();
        DEFAULT = new TrackOverrideParameters(builder);
        // These calls run once at class load, after DEFAULT has been built.
        ViewUtils2.checkAllNonNegative(1000, 1001, 1002, 1003, 1004);
        ViewUtils2.checkAllNonNegative(1005, 1006, 1007, 1008, 1009);
        ViewUtils2.checkAllNonNegative(1010, 1011, 1012, 1013, 1014);
        ArrayBinarySearch.keyFor(1015);
        ArrayBinarySearch.keyFor(1016);
        ArrayBinarySearch.keyFor(1017);
        ArrayBinarySearch.keyFor(1018);
    }

    public TrackOverrideParameters(ParametersBuilder builder) {
        super(builder);
        this.forceLowestBitrate = builder.forceLowestBitrate;
        this.forceHighestSupportedBitrate = builder.forceHighestSupportedBitrate;
        this.allowVideoMixedMimeTypeAdaptiveness = builder.allowVideoMixedMimeTypeAdaptiveness;
        this.allowVideoNonSeamlessAdaptiveness = builder.allowVideoNonSeamlessAdaptiveness;
        this.allowAudioMixedMimeTypeAdaptiveness = builder.allowAudioMixedMimeTypeAdaptiveness;
        this.allowAudioMixedSampleRateAdaptiveness = builder.allowAudioMixedSampleRateAdaptiveness;
        this.allowAudioMixedChannelCountAdaptiveness = builder.allowAudioMixedChannelCountAdaptiveness;
        // The two sparse arrays are taken by reference from the builder; this constructor makes no
        // copy.
        this.selectionOverrides = builder.selectionOverrides;
        this.disabledRendererFlags = builder.disabledRendererFlags;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Requires the exact same class, so an instance of any other class never compares
            // equal.
            if (obj == null || TrackOverrideParameters.class != obj.getClass()) {
                return false;
            }
            TrackOverrideParameters trackOverrideParameters = (TrackOverrideParameters) obj;
            // The base fields and all seven flags must match before the sparse arrays are walked;
            // any difference returns false at once.
            if (super.equals(obj) && this.forceLowestBitrate == trackOverrideParameters.forceLowestBitrate && this.forceHighestSupportedBitrate == trackOverrideParameters.forceHighestSupportedBitrate && this.allowVideoMixedMimeTypeAdaptiveness == trackOverrideParameters.allowVideoMixedMimeTypeAdaptiveness && this.allowVideoNonSeamlessAdaptiveness == trackOverrideParameters.allowVideoNonSeamlessAdaptiveness && this.allowAudioMixedMimeTypeAdaptiveness == trackOverrideParameters.allowAudioMixedMimeTypeAdaptiveness && this.allowAudioMixedSampleRateAdaptiveness == trackOverrideParameters.allowAudioMixedSampleRateAdaptiveness && this.allowAudioMixedChannelCountAdaptiveness == trackOverrideParameters.allowAudioMixedChannelCountAdaptiveness) {
                SparseBooleanArray sparseBooleanArray = trackOverrideParameters.disabledRendererFlags;
                SparseBooleanArray sparseBooleanArray2 = this.disabledRendererFlags;
                int size = sparseBooleanArray2.size();
                // Disabled-renderer flags match when both arrays hold the same number of keys and
                // every key here also exists in the other; e.g. {1:true} and {1:false} pass this
                // step.
                if (sparseBooleanArray.size() != size) {
                    return false;
                }
                for (int i = 0; i < size; i++) {
                    if (sparseBooleanArray.indexOfKey(sparseBooleanArray2.keyAt(i)) < 0) {
                        return false;
                    }
                }
                SparseArray sparseArray = trackOverrideParameters.selectionOverrides;
                SparseArray sparseArray2 = this.selectionOverrides;
                int size2 = sparseArray2.size();
                // Overrides need equal renderer counts, and each renderer index of this object
                // must also be present in the other.
                if (sparseArray.size() != size2) {
                    return false;
                }
                for (int i2 = 0; i2 < size2; i2++) {
                    int indexOfKey = sparseArray.indexOfKey(sparseArray2.keyAt(i2));
                    if (indexOfKey < 0) {
                        return false;
                    }
                    // Each renderer's value is a map; two maps match when their sizes agree and
                    // each key maps to an equal value, checked with containsKey and Objects.equals
                    // so null values compare safely.
                    Map map = (Map) sparseArray2.valueAt(i2);
                    Map map2 = (Map) sparseArray.valueAt(indexOfKey);
                    int size3 = map.size();
                    if (map2.size() != size3) {
                        return false;
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        Object key = entry.getKey();
                        if (!map2.containsKey(key) || !Objects.equals(entry.getValue(), map2.get(key))) {
                            return false;
                        }
                    }
                }
                // Every flag, key and override entry matched.
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the base hash with the seven flags, each counted as 0 or 1; the override arrays
        // are left out, and equal objects still hash alike because equals requires the same base
        // and flags.
        return ((((((((super.hashCode() + 31) * 31 + (this.forceLowestBitrate ? 1 : 0)) * 961 + (this.forceHighestSupportedBitrate ? 1 : 0)) * 961 + (this.allowVideoMixedMimeTypeAdaptiveness ? 1 : 0)) * 28629151 + (this.allowVideoNonSeamlessAdaptiveness ? 1 : 0)) * 31 + (this.allowAudioMixedMimeTypeAdaptiveness ? 1 : 0)) * 31 + (this.allowAudioMixedSampleRateAdaptiveness ? 1 : 0)) * 961 + (this.allowAudioMixedChannelCountAdaptiveness ? 1 : 0)) * 31;
    }
}
