/*
 * Builds one of two files under a FileStore's base directory, chosen by i: index 0 prepares and
 * returns the primary File, and any other index prepares the secondary file, opens it and returns
 * what DescriptorFactory2.create makes from its descriptor.
 */
package com.bellavia

import android.os.ParcelFileDescriptor
import java.io.File

class FileProvider2(@JvmField val fileStore: FileStore, @JvmField val i: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (i) {
            0 -> {
                // The path is plain string concatenation of the absolute base path and the name,
                // with no separator inserted.
                val file = File(fileStore.baseDir.absolutePath + fileStore.primaryName)
                FileStore.prepare(file)
                return file
            }
            else -> {
                val file2 = File(fileStore.baseDir.absolutePath + fileStore.secondaryName)
                FileStore.prepare(file2)
                var parcelFileDescriptorOpen: ParcelFileDescriptor? = null
                try {
                    parcelFileDescriptorOpen = ParcelFileDescriptor.open(file2, 939524096)
                    return DescriptorFactory2.create(parcelFileDescriptorOpen!!)
                } finally {
                    // Runs whether create returns or throws; the null check covers the case where
                    // open throws before a descriptor exists.
                    parcelFileDescriptorOpen?.close()
                }
            }
        }
    }
}
