// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile:optimize), which no registry here serves: the
// extension class the app registers, and the propositions lookup (none fetched). No extension runs here.
package com.adobe.marketing.mobile.optimize;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.Extension;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Optimize {
    public static final Class<? extends Extension> EXTENSION = OptimizeExtension.class;

    private Optimize() {
    }

    /**
     * The cached propositions of the given scopes. No Edge network answers here, so no proposition
     * has been fetched: the callback gets an empty map.
     */
    public static void getPropositions(List<DecisionScope> decisionScopes,
                                       AdobeCallback<Map<DecisionScope, OptimizeProposition>> callback) {
        if (callback != null) {
            callback.call(Collections.emptyMap());
        }
    }
}

final class OptimizeExtension extends Extension {
    private OptimizeExtension() {
    }
}
