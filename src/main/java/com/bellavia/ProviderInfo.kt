/*
 * Value object naming a resource's provider by domain, name and RUM ProviderType. equals compares
 * domain and name by equality and type by identity. hashCode folds the three hashes with 31, with
 * nulls counting as 0. So three nulls give 0, and a lone type hash h gives h.
 */
package com.bellavia

import com.datadog.android.rum.model.ResourceEvent.ProviderType

class ProviderInfo(
    val domain: String?,
    val name: String?,
    val type: ProviderType?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProviderInfo) return false
        val r = other as ProviderInfo?
        return if (domain != r!!.domain) false else {
            if (name != r!!.name) false else type === r!!.type
        }
    }

    override fun hashCode(): Int {
        val ahash = if (domain == null) 0 else domain.hashCode()
        val bhash = if (name == null) 0 else name.hashCode()
        val chash = type?.hashCode() ?: 0
        return (ahash * 31 + bhash) * 31 + chash
    }

    override fun toString(): String {
        return "Provider(domain=" + domain + ", name=" + name + ", type=" + type + ")"
    }
}
