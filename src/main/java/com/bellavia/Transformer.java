package com.bellavia;

/**
 * Produces a value from a component container.
 */
public interface Transformer {
   Object transform(ComponentContainer container);
}
