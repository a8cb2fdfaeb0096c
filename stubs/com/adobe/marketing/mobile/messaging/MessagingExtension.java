// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile:messaging), which no registry here serves: the
// extension class the app registers. No extension runs here.
package com.adobe.marketing.mobile.messaging;

import com.adobe.marketing.mobile.Extension;

public final class MessagingExtension extends Extension {
    private MessagingExtension() {
    }
}
