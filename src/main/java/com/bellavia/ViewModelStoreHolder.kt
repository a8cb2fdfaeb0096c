package com.bellavia

import androidx.lifecycle.ViewModelStore

/** The store a view model is kept in (the fragment's own or a nav graph's) and, where given, its owner. */
class ViewModelStoreHolder(val viewModelStore: ViewModelStore, val owner: Any?)
