/*
 * Effect named "mask" that holds animatable opacity and expansion plus Boolean inverted and locked
 * flags.
 */
package com.bellavia;

public final class MaskEffect extends EffectBase implements EffectContract {
    @Override
    public final String getName() {
        return "mask";
    }

    public AnimatableFloat opacity;

    public AnimatableFloat expansion;

    public Boolean inverted;

    public Boolean locked;
}
