package com.bellavia;

/**
 * Adds no members of its own; all behaviour comes from ComposeModifierChain.
 */
public abstract class SectionObject extends ComposeModifierChain {
}
