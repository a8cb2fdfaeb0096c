package com.bellavia;

/**
 * Sealed-style parent of the content sections a screen lists (TermsAndConditionsDropDown is its
 * singleton section for the terms and conditions drop-down).
 */
public abstract class ContentSection {
}
