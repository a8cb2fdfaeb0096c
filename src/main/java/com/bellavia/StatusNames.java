/*
 * Holds a fixed-size list of four status names, backed by the array.
 */
package com.bellavia;

import java.util.List;
import kotlin.collections.ArraysKt;

public abstract class StatusNames {
    public static final List statuses = ArraysKt.asList(new String[]{"arrived", "waiting", "departed", "completed"});
}
