package com.bellavia

/** A text direction algorithm: EventBuilder (kind 16) holds one; with none, its flag decides. */
interface DirectionAlgorithm
