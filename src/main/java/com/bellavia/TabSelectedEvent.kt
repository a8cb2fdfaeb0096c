package com.bellavia

import android.os.Bundle
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab

/**
 * A bottom navigation tab chosen, with the arguments its destination opens with (null: none);
 * LambdaDispatcher 15 turns it into the navigation to the tab's destination.
 */
data class TabSelectedEvent(val tab: BottomNavTab, val args: Bundle?)
