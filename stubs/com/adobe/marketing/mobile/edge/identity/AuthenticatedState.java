// Stand-in for the Adobe Experience Platform Identity for Edge Network extension
// (com.adobe.marketing.mobile:edgeidentity), which no registry here serves: an identity's
// authentication state, sent by its lowercase name.
package com.adobe.marketing.mobile.edge.identity;

import java.util.Locale;

public enum AuthenticatedState {
    AMBIGUOUS,
    AUTHENTICATED,
    LOGGED_OUT;

    public String getName() {
        return name().toLowerCase(Locale.US);
    }
}
