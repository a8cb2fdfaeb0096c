package com.bellavia

import com.bellavia.core.logevent.LogEvent
import com.bellavia.core.logevent.event.NavigationEvent
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab

/**
 * The navigation block of a bottom-tab selection (LambdaDispatcher case 15's body, which case 15
 * now calls): navigates inside the home graph to the tab's destination, with the event's args.
 */
class TabSelectedNavigation(val event: TabSelectedEvent, val kind: Int) : (NavigationBuilder) -> Any? {
   override fun invoke(builder: NavigationBuilder): Any? {
      val tab: BottomNavTab = event.tab
      val stack = builder.entries
      val args = event.args
      // With arguments the destination is built with mode 2 and the args; without them mode 6 and
      // no args are used.
      if (args != null) {
         val topLevelDestination = NavDestinationId(tab.menuItem.destinationId, args)
         LogEvent.d("Navigation", NavigationEvent.InternalNavigation(topLevelDestination.toString()))
         stack.add(Navigate(topLevelDestination))
      } else {
         val destination = NavDestinationId(tab.menuItem.destinationId)
         LogEvent.d("Navigation", NavigationEvent.InternalNavigation(destination.toString()))
         stack.add(Navigate(destination))
      }

      return Unit
   }
}
