/*
 * Empty final subclass of BaseState that only adds a distinct type.
 */
package com.bellavia;

public final class ContentCardState extends BaseState {}
