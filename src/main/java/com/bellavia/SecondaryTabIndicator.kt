package com.bellavia

import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable

/**
 * material3's TabRowDefaults.SecondaryIndicator with all its defaults, under a JVM name that Java
 * can call (the library's is mangled): TabIndicators hands it the decompiled callers' composer.
 */
@Composable
@JvmName("defaultSecondaryIndicator")
fun DefaultSecondaryIndicator() = TabRowDefaults.SecondaryIndicator()
