// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile:core), which no
// registry here serves: the error a failed call reports, with its name and code.
package com.adobe.marketing.mobile;

import java.io.Serializable;

public class AdobeError implements Serializable {
    public static final AdobeError UNEXPECTED_ERROR = new AdobeError("general.unexpected", 0);

    private final String errorName;
    private final int errorCode;

    private AdobeError(String errorName, int errorCode) {
        this.errorName = errorName;
        this.errorCode = errorCode;
    }

    public String getErrorName() {
        return errorName;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return errorName + " (" + errorCode + ")";
    }
}
