/*
 * Single-method contract for writing a value into a Bundle under a key.
 */
package com.bellavia;

import android.os.Bundle;

public interface BundleWriter {
    void writeToBundle(Bundle bundle, String key);
}
