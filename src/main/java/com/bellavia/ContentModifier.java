/*
 * Factory interface whose one method builds a Content3 from three collaborators.
 */
package com.bellavia;

public interface ContentModifier {
    Content3 create(LottieDriver choc, ComposeStateHolder com, AnimationContext anim);
}
