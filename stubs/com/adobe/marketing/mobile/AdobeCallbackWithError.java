// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile:core), which no
// registry here serves: a callback that is also told when the call fails.
package com.adobe.marketing.mobile;

public interface AdobeCallbackWithError<T> extends AdobeCallback<T> {
    void fail(AdobeError error);
}
