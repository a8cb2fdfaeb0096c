/*
 * PipelineStateListener implementation that declares no members and adds no behaviour.
 */
package com.bellavia;

public final class NoOpCallback implements PipelineStateListener {}
