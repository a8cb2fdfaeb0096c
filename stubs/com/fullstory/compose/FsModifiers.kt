// Stand-in for the FullStory Compose SDK (com.fullstory:compose), which no registry here serves:
// fsAttribute puts the name/value pair on the modifier chain as an element that anyone can read
// back (Modifier.foldIn); it changes no layout or drawing, and nothing is sent.
package com.fullstory.compose

import androidx.compose.ui.Modifier

/** One attribute given to [fsAttribute]. */
data class FsAttribute(val name: String, val value: String) : Modifier.Element

fun Modifier.fsAttribute(name: String, value: String): Modifier = this.then(FsAttribute(name, value))
