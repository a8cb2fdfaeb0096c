/*
 * Declares three methods: an enabled check, a title getter and dismiss.
 */
package com.bellavia;

public interface StatefulPresenter {

   boolean isEnabled();

   String getTitle();

   void dismiss();
}
