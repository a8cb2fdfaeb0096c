/*
 * Extends ResponseCallback with one more method, apply, which receives an ApplyTarget.
 */
package com.bellavia;

public interface Applier2 extends ResponseCallback {
   void apply(ApplyTarget target);
}
