/*
 * Abstract MenuTabsKt subtype that must supply a StringResourceHolder.
 */
package com.bellavia;

import com.bellavia.ordering.model.StringResourceHolder;

public abstract class LocalizedStrings extends MenuTabsKt {
    public abstract StringResourceHolder getStringResources();
}
