/*
 * Value holder for one id; toString prints ContainerView(id=...).
 */
package com.bellavia

data class ContainerView(val id: String) {
    override fun toString(): String = "ContainerView(id=${this.id})"
}
