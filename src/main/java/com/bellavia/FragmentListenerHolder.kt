package com.bellavia

import androidx.fragment.app.Fragment

/**
 * The Ketch web view's listener: the fragment the web view belongs to, through which the page's
 * consent and close reach the fragment's view model.
 */
class FragmentListenerHolder(val fragment: Fragment) : KetchListener
