/*
 * Supplier-style interface whose get2 may throw IOException.
 */
package com.bellavia;

import java.io.IOException;

public interface ThrowingSupplier {
    Object get2() throws IOException;
}
