/*
 * Rebuilds the epop screen's navigation arguments from a Bundle. messages is required and must be
 * a non-null array. toolbarType may be absent, and then it defaults to TRANSPARENT_CLOSE. A
 * missing required key or an explicit null ends in IllegalArgumentException rather than a partly
 * filled object.
 */
package com.bellavia

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.bellavia.data.network.model.epop.EpopMessage
import com.bellavia.ordering.enums.ToolbarType
import java.io.Serializable

/** Navigation arguments of the epop fragment. */
data class EpopFragmentArgs(val messages: Array<EpopMessage>, val toolbarType: ToolbarType) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EpopFragmentArgs {
            // Setting the class loader first lets the bundle unparcel app classes such as
            // EpopMessage when entries are read.
            bundle.setClassLoader(EpopFragmentArgs::class.java.classLoader)
            val __messages: Array<EpopMessage>?
            if (bundle.containsKey("messages")) {
                val __messagesArray = bundle.getParcelableArray("messages")
                __messages = if (__messagesArray != null) {
                    // getParcelableArray yields Parcelable elements, so each one is cast; an
                    // element of another type throws ClassCastException.
                    __messagesArray.map { it as EpopMessage }.toTypedArray()
                } else {
                    throw IllegalArgumentException("Argument \"messages\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"messages\" is missing and does not have an android:defaultValue")
            }
            val __toolbarType: ToolbarType?
            if (bundle.containsKey("toolbarType")) {
                // The check looks at the declared class, not the stored value: a type implementing
                // neither interface throws UnsupportedOperationException whenever the key is
                // present.
                if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                    __toolbarType = bundle.get("toolbarType") as ToolbarType?
                } else {
                    throw UnsupportedOperationException(ToolbarType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__toolbarType == null) {
                    throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
                }
            } else {
                __toolbarType = ToolbarType.TRANSPARENT_CLOSE
            }
            return EpopFragmentArgs(__messages, __toolbarType)
        }
    }
}
