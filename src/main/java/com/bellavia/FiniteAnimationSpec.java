/*
 * Subtype of AnimationSpec that declares no members of its own.
 */
package com.bellavia;

public interface FiniteAnimationSpec extends AnimationSpec {
}
