package com.bellavia;

/**
 * Base of the option singletons (DefaultOption); it declares no members.
 */
public abstract class BaseOption {}
