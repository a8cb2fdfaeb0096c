/*
 * Two yes-or-no tests: one over a key, binding and context, one over an element and target.
 */
package com.bellavia;

public interface BindingPredicate {
    boolean acceptsWithContext(Object key, Object binding, Context2 ctx);
    boolean accepts(Element element, ImageRequestTarget target);
}
