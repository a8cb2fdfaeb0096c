/*
 * SvgElement named "path" that holds a keyframe set for its value.
 */
package com.bellavia;

public final class PathParameter extends SvgElement {
    public AnimationKeyframeSet pathValue;

    @Override
    public final String getName() {
        return "path";
    }
}
