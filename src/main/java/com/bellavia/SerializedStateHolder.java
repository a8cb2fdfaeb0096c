/*
 * Accepts a Serializable at construction but stores nothing from it.
 */
package com.bellavia;

import java.io.Serializable;

public final class SerializedStateHolder extends NoAnnotations {
    public SerializedStateHolder(Serializable serializable) {
    }
}
