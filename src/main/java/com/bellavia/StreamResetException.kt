/*
 * IOException that carries the ErrorCode of a reset stream and puts that code in its message.
 */
package com.bellavia

import java.io.IOException

class StreamResetException(val errorCode: ErrorCode) : IOException("stream was reset: $errorCode")
