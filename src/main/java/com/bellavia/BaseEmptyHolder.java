/*
 * Abstract NavigationCommand subtype that adds no members of its own.
 */
package com.bellavia;

public abstract class BaseEmptyHolder extends NavigationCommand {}
