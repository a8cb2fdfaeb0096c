/*
 * Feature flag for WebView capabilities, chosen by featureIndex: index 0 checks multi-process
 * support, and any other index checks multi-profile support.
 */
package com.bellavia;

public final class WebViewFeatureFlag extends BaseFeature {
    public final int featureIndex;

    public WebViewFeatureFlag(String name, String apiName, int i) {
        this.featureIndex = i;
        super(name, apiName, 2);
    }

    @Override
    public final boolean isEnabled() {
        switch (this.featureIndex) {
            case 0:
                // Both the base check and the MULTI_PROCESS feature must pass before the provider
                // is asked.
                if (!super.isEnabled() || !AppUtils.hasFeatureNamed("MULTI_PROCESS")) {
                    return false;
                }
                boolean initialized = WebViewStartup.initialized;
                if (!WebViewApiFeatures.multiProcess.isEnabled()) {
                    // Reaching this point with the multiProcess API feature disabled throws
                    // instead of returning false.
                    throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
                }
                return NameRegistry.provider.getStatics().isMultiProcessEnabled();
            default:
                // The feature name is checked first and short-circuits the base check.
                return AppUtils.hasFeatureNamed("MULTI_PROFILE") && super.isEnabled();
        }
    }
}
