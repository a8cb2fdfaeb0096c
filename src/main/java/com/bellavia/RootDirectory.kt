/*
 * An abstract base that keeps the File given at construction and leaves getRootDirectory's result
 * to subclasses.
 */
package com.bellavia

import java.io.File

abstract class RootDirectory(val root: File) {

    abstract fun getRootDirectory(): File
}
