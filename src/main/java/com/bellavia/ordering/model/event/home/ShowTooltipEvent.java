package com.bellavia.ordering.model.event.home;

import com.bellavia.ordering.model.event.Event;

/**
 * Event for interacting with {@link HomeMainFragment} from {@link com.bellavia.ordering.ui.feature.menu.MenuFragment MenuFragment}.
 * used for controlling whether tooltips are visible.
 */
public class ShowTooltipEvent implements Event {

    /**
     * HomeBus.showToolTip passes its title argument into this field, despite the name.
     */
    public String menuId;
    public String message;
    public boolean isAnimatedTooltip;

    /**
     * The first argument lands in menuId. Callers pass the tooltip title there.
     */
    public ShowTooltipEvent(String menuId, String message, boolean isAnimatedTooltip) {
        this.menuId = menuId;
        this.message = message;
        this.isAnimatedTooltip = isAnimatedTooltip;
    }
}
