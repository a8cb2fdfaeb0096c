/*
 * Exception carrying only a message; the constructor's Int argument is unused.
 */
package com.bellavia

class MessageException : DuplicateNameException {

    constructor(message: String, i: Int) : super(message)

    constructor(message: String) : super(message)
}
