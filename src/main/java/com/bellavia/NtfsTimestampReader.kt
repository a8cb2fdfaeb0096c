/*
 * Runs once for each tag and size found in a zip NTFS extra field. Only tag 1 is handled: it reads
 * three little-endian 64-bit values into the mtime, atime and ctime refs the caller shares. Other
 * tags are left unread.
 */
package com.bellavia

import java.io.IOException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import okio.BufferedSource

/**
 * Reads the three timestamps of the NTFS extra field (tag 0x0001).
 */
class NtfsTimestampReader(
    val reader: BufferedSource,
    val mtime: Ref.ObjectRef<Long?>,
    val atime: Ref.ObjectRef<Long?>,
    val ctime: Ref.ObjectRef<Long?>
) : Lambda<Unit>(2), Function2<Int, Long, Unit> {

    override fun invoke(tag: Int, size: Long) {
        if (tag == 1) {
            // A non-null mtime means tag 1 was already read for this field.
            if (mtime.element != null) {
                throw IOException("bad zip: NTFS extra attribute tag 0x0001 repeated")
            }
            // 24 bytes is exactly three 8-byte values.
            if (size != 24L) {
                throw IOException("bad zip: NTFS extra attribute tag 0x0001 size != 24")
            }
            mtime.element = reader.readLongLe()
            atime.element = reader.readLongLe()
            ctime.element = reader.readLongLe()
        }
    }
}
