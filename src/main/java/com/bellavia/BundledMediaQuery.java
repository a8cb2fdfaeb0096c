/*
 * Passes a string, an int and a Bundle unchanged to the AuthenticationPayload constructor.
 */
package com.bellavia;

import android.os.Bundle;

public final class BundledMediaQuery extends AuthenticationPayload {
    public BundledMediaQuery(String str, int i, Bundle bundle) {
        super(str, i, bundle);
    }
}
