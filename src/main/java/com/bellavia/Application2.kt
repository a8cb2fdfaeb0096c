/*
 * Wraps an application id so that equality, hashing and the printed form depend only on that id,
 * making equal ids interchangeable keys.
 */
package com.bellavia

class Application2(val applicationId: String) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is Application2) {
      return false
    }
    val that = other as Application2
    if (!applicationId.equals(that.applicationId)) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    return applicationId.hashCode()
  }

  override fun toString(): String {
    return "Application(id=" + this.applicationId + ")"
  }
}
