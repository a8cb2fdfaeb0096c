/*
 * Checks the character beside a link match against a disallowed set; indices outside the text,
 * such as -1 or length, count as allowed.
 */
package com.evdedex.infra.utils

private val PHONE_INCORRECT_CHARACTERS = listOf('+', '*', '#', '/').toSet()
private val URL_INCORRECT_CHARACTERS = listOf('@').toSet()


private fun CharSequence.hasCorrectCharAtIndex(index: Int, set: Set<Char>) =
  if (index < 0 || index > this.lastIndex) true
  else !set.contains(this[index])

fun CharSequence.phoneHasCorrectCharAtIndex(index: Int) =
  hasCorrectCharAtIndex(index, PHONE_INCORRECT_CHARACTERS)

fun CharSequence.urlHasCorrectCharAtIndex(index: Int) =
  hasCorrectCharAtIndex(index, URL_INCORRECT_CHARACTERS)
