package com.bellavia;

import androidx.fragment.app.Fragment;

public abstract class FragmentProperty
	extends FragmentHolder2
{
	/**
	 * Passes both arguments up unchanged and adds no state.
	 */
	public FragmentProperty(Fragment fragment, String name) {
		super(fragment, name);
	}

}
