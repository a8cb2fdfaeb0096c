// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile:core), which no
// registry here serves: the base of the SDK's extensions, named by class when they are registered.
// No extension runs here.
package com.adobe.marketing.mobile;

public abstract class Extension {
    protected Extension() {
    }
}
