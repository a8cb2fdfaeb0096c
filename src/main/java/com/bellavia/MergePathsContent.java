/*
 * Model for a merge-paths shape. It produces a renderer only when the driver's feature flags
 * enable MergePathsApi19.
 */
package com.bellavia;

public final class MergePathsContent implements ContentModifier {
    public final MergePathsMode mode;
    public final boolean hidden;

    public MergePathsContent(String name, MergePathsMode mode, boolean hidden) {
        this.mode = mode;
        this.hidden = hidden;
    }

    @Override
    public final RenderContent toContent(LottieDriver lottieDriver, ComposeStateHolder holder, LayerModel layer) {
        // If the flag is off, the method logs a warning and returns null, so callers must allow
        // for no content.
        if (lottieDriver.featureFlags.enabled.contains(LottieFeatureFlag.MergePathsApi19)) {
            return new MergePathsRenderer(this);
        }
        LottieLog.warning("Animation contains merge paths but they are disabled.");
        return null;
    }

    @Override
    public final String toString() {
        return "MergePaths{mode=" + this.mode + "}";
    }
}
