/*
 * Sheet callbacks that can also convert a StoreFactory into a ConversionResult.
 */
package com.bellavia;

public interface SampleConverter extends SheetCallbacks {
    ConversionResult convert(StoreFactory schema);
}
