/*
 * Serializable abstract source of strategies: one per type key, a default one and a main one.
 */
package com.bellavia;

import java.io.Serializable;

public abstract class StrategyProvider implements Serializable {
    public abstract Strategy forKey(TypeKey keyType);

    public abstract Strategy getDefault();

    public abstract Strategy getMain();
}
