/*
 * Parses the "k" entry of a JSON object into a list of keyframes and then links each keyframe to
 * the next one. If the value is a string, it is treated as an expression: a warning is added and
 * an empty list is returned. n, touchVelocityProvider and b are passed unchanged to
 * KeyframeParser.parse.
 */
package com.bellavia;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.util.ArrayList;

public abstract class KeyframeListParser
{
    public static final JsonReader.Options KEYFRAME_NAME;
    
    static {
        KEYFRAME_NAME = JsonReader.Options.of("k");
    }
    
    public static ArrayList parseKeyframes(final LottieJsonReader reader, final ComposeStateHolder composeStateHolder, final float n, final TouchVelocityProvider touchVelocityProvider, final boolean b) throws JsonReaderException {
        final ArrayList list = new ArrayList();
        // Returns here without calling beginObject, so the reader is left at the string value.
        if (reader.peek() == LottieJsonToken.STRING) {
            composeStateHolder.addWarning("Lottie doesn't support expressions.");
            return list;
        }
        reader.beginObject();
        while (reader.hasNext()) {
            // selectName returns 0 only for "k". Every other name has its value skipped.
            if (reader.selectName(KEYFRAME_NAME) != 0) {
                reader.skipValue();
            }
            else {
                if (reader.peek() == LottieJsonToken.BEGIN_ARRAY) {
                    reader.beginArray();
                    // An array that starts with a number is one static value, parsed as a single
                    // keyframe with the flag false. Otherwise, each element of the array is parsed
                    // as a keyframe with the flag true.
                    if (reader.peek() == LottieJsonToken.NUMBER) {
                        list.add(KeyframeParser.parse(reader, composeStateHolder, n, touchVelocityProvider, false, b));
                    }
                    else {
                        while (reader.hasNext()) {
                            list.add(KeyframeParser.parse(reader, composeStateHolder, n, touchVelocityProvider, true, b));
                        }
                    }
                    reader.endArray();
                    continue;
                }
                // A value that is not an array is also parsed as one keyframe.
                list.add(KeyframeParser.parse(reader, composeStateHolder, n, touchVelocityProvider, false, b));
            }
        }
        reader.endObject();
        linkKeyframes(list);
        return list;
    }
    
    /**
     * Sets each keyframe's endFrame to the next keyframe's startFrame, and fills a missing
     * endValue from the next startValue. A PathKeyframe then rebuilds its path from the filled
     * values. For example, start frames 0, 10 and 20 give end frames 10 and 20, and the last
     * keyframe's end frame is left unchanged.
     */
    public static void linkKeyframes(final ArrayList list) {
        int i = 0;
        final int n = list.size() - 1;
        while (i < n) {
            final Keyframe keyframe = (Keyframe)list.get(i);
            final Keyframe next = (Keyframe)list.get(i + 1);
            keyframe.endFrame = next.startFrame;
            if (keyframe.endValue == null) {
                final Object b = next.startValue;
                if (b != null) {
                    keyframe.endValue = b;
                    if (keyframe instanceof PathKeyframe) {
                        ((PathKeyframe)keyframe).createPath();
                    }
                }
            }
            ++i;
        }
        // An empty list has no trailing keyframe to check.
        if (n < 0) {
            return;
        }
        final Keyframe last = (Keyframe)list.get(n);
        // A trailing keyframe that lacks a start or end value is dropped, but only when it is not
        // the only one.
        if ((last.startValue == null || last.endValue == null) && list.size() > 1) {
            list.remove(last);
        }
    }
}
