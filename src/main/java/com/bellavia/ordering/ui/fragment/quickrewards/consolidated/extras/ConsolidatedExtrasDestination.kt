/*
 * Memberless abstract base whose subclasses are Serializable, so they can go into Bundle
 * arguments.
 */
package com.bellavia.ordering.ui.fragment.quickrewards.consolidated.extras

import java.io.Serializable

internal abstract class ConsolidatedExtrasDestination : Serializable
