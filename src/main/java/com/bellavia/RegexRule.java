package com.bellavia;

/**
 * Base of the text rules built on a regular expression (NewlinePattern); it holds no state.
 */
public abstract class RegexRule {
}
