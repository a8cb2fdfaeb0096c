/*
 * Abstract strict-mode Violation base that passes a fragment and message text to Violation.
 */
package com.bellavia;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.Violation;

public abstract class FragmentProperty
	extends Violation
{
	public FragmentProperty(Fragment fragment, String name) {
		super(fragment, name);
	}

}
