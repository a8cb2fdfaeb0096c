/*
 * Declares accept, taking another Visitable; implementations define what accepting it does.
 */
package com.bellavia;

public interface Visitable {
   void accept(Visitable other);
}
