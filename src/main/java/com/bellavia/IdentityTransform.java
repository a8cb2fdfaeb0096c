/*
 * Name mapper that returns each name unchanged; the constructor passes 0 to the base class.
 */
package com.bellavia;

import java.io.Serializable;

public final class IdentityTransform extends NameMapper implements Serializable {
    @Override
    public final String mapName(String name) {
        return name;
    }

    public IdentityTransform() {
        super(0);
    }
}
