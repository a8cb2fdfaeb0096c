package com.bellavia

/** The base of UtensilsState's companion object; callers read the enum's values directly. */
open class UtensilsStateHelper
