/*
 * Abstract Resources subclass whose constructor passes null to the superclass constructor.
 */
package com.bellavia;

import android.content.res.Resources;

public abstract class ResourcesWrapper extends Resources {
    protected ResourcesWrapper() {
        super(null);
    }
}
