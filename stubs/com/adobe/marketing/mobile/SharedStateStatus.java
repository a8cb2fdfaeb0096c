// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile:core), which no
// registry here serves: the status of an extension's shared state (set, still pending, or none).
package com.adobe.marketing.mobile;

public enum SharedStateStatus {
    SET,
    PENDING,
    NONE
}
