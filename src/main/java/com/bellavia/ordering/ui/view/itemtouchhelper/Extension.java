/*
 * Declares a width getter and one shared integer constant for implementers.
 */
package com.bellavia.ordering.ui.view.itemtouchhelper;

public interface Extension {

    int ACTION_WIDTH_OFFSET = 80;

    float getActionWidth();

}
