// Stand-in for the messaging SDK's welcome-message store exception
// (com.evdedex.messaging.wm.core.exceptions; no registry here serves the SDK, and the tree holds
// parts of it without this class): a value of a type the multi-process store can't keep.
package com.evdedex.messaging.wm.core.exceptions

class UnsupportedTypeException(message: String) : IllegalArgumentException(message)
