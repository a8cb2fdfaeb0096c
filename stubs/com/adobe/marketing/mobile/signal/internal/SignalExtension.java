// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile:signal), which no registry here serves: the
// extension class the app registers. No extension runs here.
package com.adobe.marketing.mobile.signal.internal;

import com.adobe.marketing.mobile.Extension;

public final class SignalExtension extends Extension {
    private SignalExtension() {
    }
}
