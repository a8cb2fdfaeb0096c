/*
 * Converts a response object, either alone or with a DefinitionContext.
 */
package com.bellavia;

public interface Transformer4 {
    Object transform(Object response);
    Object transformWith(DefinitionContext context, Object response);
}
