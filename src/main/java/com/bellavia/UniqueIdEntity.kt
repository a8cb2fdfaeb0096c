/*
 * Base entity holding its parent and a random UUID string created once per instance.
 */
package com.bellavia

import java.util.UUID

abstract class UniqueIdEntity(@JvmField val parent: EntityParent) {

    @JvmField
    val uuid: String = UUID.randomUUID().toString()
}
