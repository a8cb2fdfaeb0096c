/*
 * Back-handler key whose equality and hash combine owner and composite key.
 */
package com.bellavia

data class BackHandlerInfo(val owner: Any, val compositeKey: Long) : BackHandlerKey()
