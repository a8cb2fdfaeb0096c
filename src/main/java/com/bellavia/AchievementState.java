/*
 * Marker interface with no members, so implementers inherit nothing from it.
 */
package com.bellavia;

public interface AchievementState
{
}
