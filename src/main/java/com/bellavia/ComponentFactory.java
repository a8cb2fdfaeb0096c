/*
 * Creates a component from a source object and a creation context.
 */
package com.bellavia;

public interface ComponentFactory {
    CreatedComponent create(Object source, CreationContext context);
}
