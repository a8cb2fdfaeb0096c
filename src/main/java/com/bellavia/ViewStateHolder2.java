/*
 * ApiCallWrapper subclass that only stores the CustomerSource given at construction.
 */
package com.bellavia;

public final class ViewStateHolder2 extends ApiCallWrapper {
   public final CustomerSource state;

   public ViewStateHolder2(CustomerSource state) {
      this.state = state;
   }
}
