// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile:core), which no
// registry here serves: the callback the SDK's calls answer through.
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}
