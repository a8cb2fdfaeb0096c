// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile:optimize), which no registry here serves: the
// extension class the app registers. No extension runs here.
package com.adobe.marketing.mobile.optimize;

import com.adobe.marketing.mobile.Extension;

public final class Optimize {
    public static final Class<? extends Extension> EXTENSION = OptimizeExtension.class;

    private Optimize() {
    }
}

final class OptimizeExtension extends Extension {
    private OptimizeExtension() {
    }
}
