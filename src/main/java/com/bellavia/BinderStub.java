/*
 * Abstract Binder base that also implements BinderInterface and IInterface, with DEFAULT_VALUE
 * fixed at 0.
 */
package com.bellavia;

import android.os.Binder;
import android.os.IInterface;

public abstract class BinderStub extends Binder implements BinderInterface, IInterface {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
