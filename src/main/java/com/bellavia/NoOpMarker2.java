package com.bellavia;

import androidx.compose.foundation.interaction.Interaction;

/**
 * Has no members; it only carries the Interaction type.
 */
public final class NoOpMarker2 implements Interaction {
}
