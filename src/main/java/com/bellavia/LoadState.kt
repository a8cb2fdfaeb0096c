package com.bellavia

/**
 * The same load status, under the name some screen models use.
 */
typealias LoadState = LoadStatus
