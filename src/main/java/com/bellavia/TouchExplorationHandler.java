/*
 * Reacts to touch-exploration changes when the owner's text view has input type 0. It sets
 * owner.d's importance for accessibility to 2 (no) when exploration is enabled and 1 (yes) when it
 * is disabled.
 */
package com.bellavia;

import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

public final class TouchExplorationHandler implements AccessibilityManager.TouchExplorationStateChangeListener {
   public final com.google.android.material.textfield.d owner;

   public TouchExplorationHandler(com.google.android.material.textfield.d owner) {
      this.owner = owner;
   }

   @Override
   public final void onTouchExplorationStateChanged(boolean enabled) {
      com.google.android.material.textfield.d delegate = this.owner;
      TextView editText = delegate.h;
      // Does nothing while the owner has no text view.
      if (editText != null) {
         if (editText.getInputType() == 0) {
            int importance;
            if (enabled) {
               importance = 2;
            } else {
               importance = 1;
            }

            delegate.d.setImportantForAccessibility(importance);
         }
      }

   }
}
