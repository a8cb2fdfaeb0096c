package com.bellavia

/**
 * One step that a [NavigationBuilder] queues and the activity's navigation collector carries out.
 * Open (not sealed) because some commands are Java classes.
 */
abstract class NavigationCommand {
    /** Go up one level, as the toolbar's Up arrow does. */
    data object NavigateUp : NavigationCommand()

    /** Pop the top destination off the back stack. */
    data object PopBackStack : NavigationCommand()
}
