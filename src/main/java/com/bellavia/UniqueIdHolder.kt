/*
 * Wraps one UniqueIdentifier in a read-only id property.
 */
package com.bellavia

class UniqueIdHolder(val id: UniqueIdentifier)
