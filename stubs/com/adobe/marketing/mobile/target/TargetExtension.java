// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile:target), which no registry here serves: the
// extension class the app registers. No extension runs here.
package com.adobe.marketing.mobile.target;

import com.adobe.marketing.mobile.Extension;

public final class TargetExtension extends Extension {
    private TargetExtension() {
    }
}
