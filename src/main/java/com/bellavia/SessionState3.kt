package com.bellavia

import okhttp3.MediaType
import okhttp3.MultipartBody
import java.util.UUID
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

/** Holds a random boundary, a media type and a list of parts. */
class SessionState3 {
  @JvmField
  val sessionId: ByteString

  @JvmField
  var type: MediaType

  @JvmField
  val messages: ArrayList<Any?>

  init {
    // The random UUID string serves as the multipart boundary, so each instance gets a different
    // one.
    val contents: String = UUID.randomUUID().toString()
    sessionId = contents.encodeUtf8()
    // The default type is multipart/mixed; it stays a var so callers can change it.
    type = MultipartBody.MIXED
    messages = ArrayList()
  }
}
