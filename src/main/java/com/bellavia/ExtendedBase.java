/*
 * BaseContainer subclass that adds no members.
 */
package com.bellavia;

public class ExtendedBase extends BaseContainer {}
