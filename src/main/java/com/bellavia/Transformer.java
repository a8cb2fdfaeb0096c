/*
 * Produces an object from a Firebase ComponentContainer in a single call.
 */
package com.bellavia;

import com.google.firebase.components.ComponentContainer;

public interface Transformer {
   Object transform(ComponentContainer container);
}
