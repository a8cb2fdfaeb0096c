/*
 * A fragment strict-mode Violation that passes the offending fragment and a message straight to
 * its superclass.
 */
package com.bellavia;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.Violation;

public final class FragmentKey2 extends Violation {
  public FragmentKey2(Fragment fragment, String message) {
    super(fragment, message);
  }
}
