package com.bellavia

import java.io.File

/**
 * Contains paths to a batch file and its metadata file.
 */
internal data class Batch(
    val file: File,
    val metaFile: File?
)
