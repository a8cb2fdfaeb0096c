/*
 * Reads an extended-timestamp extra field from a zip entry. It is called once for each extra
 * header with its id and size. Each time found in the flags is stored into the shared Ref holders,
 * which the caller reads afterwards. Other header ids are ignored.
 */
package com.bellavia

import java.io.IOException
import kotlin.jvm.internal.Ref
import okio.BufferedSource

class ZipExtraTimestampParser(
  private val `$this_parseExtraFields`: BufferedSource,
  private val modificationTime: Ref.ObjectRef<Int?>,
  private val accessTime: Ref.ObjectRef<Int?>,
  private val creationTime: Ref.ObjectRef<Int?>
) : (Int, Long) -> Unit {
  override fun invoke(headerId: Int, size: Long) {
    // 0x5455 is the extended timestamp extra field
    if (headerId == 0x5455) {
      if (size < 1L) {
        throw IOException("bad zip: extended timestamp extra too short")
      }
      val flags = `$this_parseExtraFields`.readByte().toInt()
      // valid counts the bytes needed: 1 flag byte plus 4 for each of modification and access
      // time; flags 3 give 9.
      var valid = 1L
      val hasModificationTime = (flags and 1) == 1
      val hasAccessTime = (flags and 2) == 2
      val hasCreationTime = (flags and 4) == 4
      if (hasModificationTime) valid += 4L
      if (hasAccessTime) valid += 4L
      // Creation time adds 4 only to this check; with flags 7, size must be at least 13.
      if (size < (if (hasCreationTime) valid + 4L else valid)) {
        throw IOException("bad zip: extended timestamp extra too short")
      }
      if (hasModificationTime) modificationTime.element = `$this_parseExtraFields`.readIntLe()
      if (hasAccessTime) accessTime.element = `$this_parseExtraFields`.readIntLe()
      if (hasCreationTime) creationTime.element = `$this_parseExtraFields`.readIntLe()
    }
  }
}
