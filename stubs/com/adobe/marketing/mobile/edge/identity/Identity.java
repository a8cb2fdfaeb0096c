// Stand-in for the Adobe Experience Platform Identity for Edge Network extension
// (com.adobe.marketing.mobile:edgeidentity), which no registry here serves: the extension class the
// app registers. No extension runs here.
package com.adobe.marketing.mobile.edge.identity;

import com.adobe.marketing.mobile.Extension;

public final class Identity {
    public static final Class<? extends Extension> EXTENSION = IdentityExtension.class;

    private Identity() {
    }
}

final class IdentityExtension extends Extension {
    private IdentityExtension() {
    }
}
