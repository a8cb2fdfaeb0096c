/*
 * Abstract filter whose text form is its name. Its optional criteria fields stay null until set.
 */
package com.bellavia;

import java.util.ArrayList;

public abstract class QueryFilter extends FilterBase {

	@Override
	public final String toString() { return this.getName(); }

	public String value = null;
	public Boolean negated = null;
	public Bound minimum = null;
	public Bound maximum = null;
	public ArrayList items = null;
}
