/*
 * Abstract base that requires subclasses to supply a StringResourceHolder.
 */
package com.bellavia;

import com.bellavia.ordering.model.StringResourceHolder;

public abstract class StringResourceAccessor extends LifecycleFlowUtils {
    public abstract StringResourceHolder getStringResourceHolder();
}
