package com.bellavia;

/**
 * Final class with no members and only the default constructor.
 */
public final class Placeholder3 {}
