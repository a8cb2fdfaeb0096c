/*
 * Zero-argument supplier for a registered feature.
 */
package com.bellavia

import java.util.HashMap
import java.util.Locale
import kotlin.jvm.internal.Lambda

/**
 * Suppliers for [RegisteredFeature], selected by [index].
 */
public class FeatureEventLambda(
    public val feature: RegisteredFeature,
    public val index: Int
) : Lambda<Any?>(0), Function0<Any?> {

  /**
   * Index 0 returns a copy of the receivers map; any other index formats the missing-receiver
   * message with the feature class name.
   */
  override fun invoke(): Any? = when (index) {
    0 -> HashMap(feature.receivers)
    else -> String.format(Locale.US, "Feature \"%s\" has no event receiver registered, ignoring event.",
        feature.featureClass.getName())
  }
}
