package com.bellavia

/**
 * What a search field runs on its keyboard action: the screen's handler (DelegatingHolder 18 runs
 * the find-restaurant search with the first suggestion or the typed query).
 */
fun interface EditorActionCallback {
    fun onAutocompleteResult()
}
