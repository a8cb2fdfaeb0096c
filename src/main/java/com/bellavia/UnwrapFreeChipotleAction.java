/*
 * A stateless section object shared through one static instance. Every instance equals every
 * other, with a constant hash code and a fixed text form.
 */
package com.bellavia;

public final class UnwrapFreeChipotleAction extends SectionObject {
	public static final UnwrapFreeChipotleAction UNWRAP_FREE_CHIPOTLE = new UnwrapFreeChipotleAction();

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof UnwrapFreeChipotleAction)) return false;

		return true;
	}

	@Override
	public int hashCode() {
		return 1142065255;
	}

	@Override
	public String toString() {
		return "UnWrapFreeChipotle";
	}
}
