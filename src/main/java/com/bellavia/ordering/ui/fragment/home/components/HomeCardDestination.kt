/*
 * Empty sealed base type; implementing Serializable lets its subtypes be put into a Bundle.
 */
package com.bellavia.ordering.ui.fragment.home.components

import java.io.Serializable

sealed class HomeCardDestination : Serializable
