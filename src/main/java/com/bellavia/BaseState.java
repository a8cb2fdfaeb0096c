package com.bellavia;

/**
 * Base of state types such as ContentCardState; it declares no members.
 */
public abstract class BaseState {}
