/*
 * Holds HTTP status codes 408, 504 and 503 in a shared, mutable list.
 */
package com.bellavia;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class RetryableStatusCodes {
    public static final ArrayList<Integer> retryableCodes;

    static {
        retryableCodes = new ArrayList<>(Arrays.asList(408, 504, 503));
    }
}
