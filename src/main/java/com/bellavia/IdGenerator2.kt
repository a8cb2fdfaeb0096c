package com.bellavia

import android.content.Context

/**
 * Generates sequential ids, optionally preceded by a "prefix/" string.
 */
public class IdGenerator2 {
  @JvmField
  val prefix: Any

  @JvmField
  var start: Int = 0

  @JvmField
  var step: Int = 0

  @JvmField
  var lastId = 0

  @JvmField
  var currentId: Any? = null

  /**
   * Keeps the context and the notification info; the step is the app icon resource.
   */
  constructor(context: Context, info: PushNotificationInfo?) {
    // In this mode prefix holds the context rather than a string, so generateNewId would fail the
    // String cast.
    prefix = context
    start = 0
    lastId = 0
    currentId = info
    // The step is set to the app icon resource, not to an id increment.
    step = context.applicationInfo.icon
  }

  /**
   * Creates a generator without a prefix.
   *
   * @param start the first generated id
   * @param step the increment between ids
   */
  public constructor(start: Int, step: Int) : this(Int.MIN_VALUE, start, step) {}

  /**
   * @param prefix the prefix to put in front of ids; Int.MIN_VALUE means no prefix
   * @param start the first generated id
   * @param step the increment between ids
   */
  public constructor(prefix: Int, start: Int, step: Int) {
    if (prefix != Int.MIN_VALUE) {
      // For example, prefix 7 gives "7/", so ids look like "7/0", "7/1".
      this.prefix = "" + prefix + "/"
    } else {
      this.prefix = ""
    }
    this.start = start
    this.step = step
    // Int.MIN_VALUE marks that no id has been generated yet.
    lastId = Int.MIN_VALUE
    currentId = ""
  }

  /**
   * Advances to the next id and stores it with its prefix.
   */
  public fun generateNewId() {
    // The first call yields start and later calls add step. For example, start 10 and step 5 give
    // 10, 15, 20. If an id ever lands on Int.MIN_VALUE, the next call restarts at start.
    lastId = if (lastId == Int.MIN_VALUE) start else lastId + step
    currentId = (prefix as String) + lastId
  }

  /**
   * Throws if generateNewId was not called before.
   */
  public fun checkGenerated() {
    check(lastId != Int.MIN_VALUE) { "generateNewId() must be called before retrieving ids." }
  }
}
