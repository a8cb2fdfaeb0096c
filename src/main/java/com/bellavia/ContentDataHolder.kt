/*
 * Data state that carries an API result as its untyped payload.
 */
package com.bellavia

class ContentDataHolder(data: ApiResult<*>) : DataState() {

    val data: Any = data
}
