/*
 * Holds one session's id, type and replay flag as a value object whose equality, hash and text
 * form all cover those three fields, so two instances with equal values compare equal.
 */
package com.bellavia

import com.datadog.android.rum.model.ActionEvent.ActionEventSessionType

class ActionEventSession(val id: String, val type: ActionEventSessionType, val hasReplay: Boolean?) {

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is ActionEventSession -> return false
            id != other.id -> return false
            type != other.type -> return false
            hasReplay != other.hasReplay -> return false
            else -> return true
        }
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        // A null hasReplay adds 0 to the hash, while equals still tells null apart from true and
        // false.
        result = 31 * result + (hasReplay?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String{
        return "ActionEventSession(id=$id, type=$type, hasReplay=$hasReplay)"

    }

}
