/*
 * Static facade for menu, bag, favorites, meal-builder and scroll events: each method builds one
 * event from its arguments and hands it to the inherited Bus, so callers never construct events
 * themselves. Every method except two uses post. mainMenuFragmentInstantiated uses postSticky, and
 * removeMenuCategoriesInstantiated passes a previously posted instance to removeStickyEvent, so
 * those two form a pair. Arguments are passed through unchecked and unchanged.
 */
package com.bellavia.ordering.model.event.menu;

import com.bellavia.ordering.model.event.Bus;
import com.bellavia.ordering.model.menu.mealbuilder.OrderLineItem;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.ui.feature.menu.mealbuilder.MealMaker;

import java.util.List;

/**
 * Bus used for menu events.
 */
public final class MenuBus extends Bus {

    public static void mainMenuFragmentInstantiated() {
        postSticky(new MainMenuFragmentInstantiatedEvent());
    }

    /**
     * Despite its name, this is the counterpart of mainMenuFragmentInstantiated: it takes the
     * MainMenuFragmentInstantiatedEvent a subscriber holds rather than building a new one.
     */
    public static void removeMenuCategoriesInstantiated(MainMenuFragmentInstantiatedEvent event) {
        removeStickyEvent(event);
    }

    /**
     * defaultName is stored in PromptForMealNameEvent.mealName and the id in mealId.
     */
    public static void promptForMealName(String preconfiguredMealId, String defaultName) {
        post(new PromptForMealNameEvent(preconfiguredMealId, defaultName));
    }

    /**
     * The id and name are copied into the mealId and name fields of SaveMealNameEvent.
     */
    public static void saveMealName(String preconfiguredMealId, String name) {
        post(new SaveMealNameEvent(preconfiguredMealId, name));
    }

    /**
     * The String named order is the favorite name: it becomes
     * FavoriteOrderNamedEvent.favoriteName, while didNameOrder becomes didName. For example,
     * favoriteOrderNamed(true, "Lunch") posts didName=true and favoriteName="Lunch".
     */
    public static void favoriteOrderNamed(boolean didNameOrder, String order) {
        post(new FavoriteOrderNamedEvent(didNameOrder, order));
    }

    /**
     * Uses the same argument mapping as favoriteOrderNamed but posts a FavoriteOrderRenamedEvent.
     */
    public static void favoriteOrderRenamed(boolean didNameOrder, String order) {
        post(new FavoriteOrderRenamedEvent(didNameOrder, order));
    }

    public static void favoriteOrderRemoved(Order order, boolean didRemove) {
        post(new FavoriteOrderRemovedEvent(order, didRemove));
    }

    public static void primaryVariantSelected(OrderLineItem orderLineItem) {
        post(new PrimaryVariantSelectedEvent(orderLineItem));
    }

    /**
     * All four arguments go into MealMakerResultEvent in the same order; the message type is
     * MealMaker's nested MealMakerMessageType.
     */
    public static void mealMakerResult(String orderLineItemId, OrderLineItem orderLineItem, MealMaker.MealMakerMessageType messageType, boolean needsScrollToNextStep) {
        post(new MealMakerResultEvent(orderLineItemId, orderLineItem, messageType, needsScrollToNextStep));
    }

    public static void updateMealBuilderTitle(String mealId, boolean isPreconfiguredMeal) {
        post(new MealBuilderTitleUpdateEvent(mealId, isPreconfiguredMeal));
    }

    /**
     * Error is fully qualified because an unqualified Error would resolve to java.lang.Error.
     * isLoadMore, orders and errors pass to OrderHistoryUpdateEvent as given.
     */
    public static void updateOrderHistory(boolean isLoadMore, List<Order> orders,
            List<com.bellavia.ordering.network.model.Error> errors) {
        post(new OrderHistoryUpdateEvent(isLoadMore, orders, errors));
    }

    public static void recentOrderFavorited(Order order, boolean isFavorited) {
        post(new RecentOrderFavoritedEvent(order, isFavorited));
    }

    public static void renameFavorite(Order order) {
        post(new RenameFavoriteEvent(order));
    }

    public static void nameFavorite(Order order) {
        post(new NameFavoriteEvent(order));
    }

    public static void addOrderItem(OrderLineItem orderLineItem, int quantity, boolean wasIndividual) {
        post(new AddOrderItemEvent(orderLineItem, quantity, wasIndividual));
    }

    public static void removeOrderItem(OrderLineItem orderLineItem) {
        post(new RemoveOrderItemEvent(orderLineItem));
    }

    /**
     * The reason argument is stored in the event's favoriteName field, because the event has no
     * separate reason field.
     */
    public static void favoriteRestaurantUnfavoriteEvent(int restaurantId, String reason) {
        post(new FavoriteRestaurantUnfavoriteEvent(restaurantId, reason));
    }

    public static void favoriteRestaurantFavoriteEvent(int restaurantId) {
        post(new FavoriteRestaurantFavoriteEvent(restaurantId));
    }

    public static void showOrderHistoryAddToBagButton(boolean toShow) {
        post(new ShowOrderHistoryAddToBagButtonEvent(toShow));
    }

    public static void showOrderHistoryFavoritesAddToBag(boolean toShow) {
        post(new ShowOrderHistoryFavoritesAddToBagButtonEvent(toShow));
    }

    public static void selectedContentUnavailable() {
        post(new SelectedContentUnavailableEvent());
    }

    public static void navigateToMenuCategories() {
        post(new MenuNavigationEvent());
    }

    public static void selectBuilderSubCategory(String subCategory) {
        post(new BuilderSubCategorySelectedEvent(subCategory));
    }

    public static void selectSubCategory(String subCategory) {
        post(new MenuSubCategorySelectedEvent(subCategory));
    }

    public static void enableAddToBagClick() {
        post(new EnableAddToBagClickEvent());
    }

    /**
     * clearCachedService travels on StartNewOrderEvent; this method does not act on it itself.
     */
    public static void startNewOrder(boolean clearCachedService) {
        post(new StartNewOrderEvent(clearCachedService));
    }

    public static void viewRecentOrders() {
        post(new ViewRecentOrdersEvent());
    }

    public static void whatsNew() {
        post(new WhatsNewEvent());
    }

    /**
     * The five values go to MenuVerticalScrollEvent in order, and currentPosition is stored as
     * currentPage.
     */
    public static void verticalPageScrolled(int position, float positionOffset, int positionOffsetPixels, int measuredWidth, int currentPosition) {
        post(new MenuVerticalScrollEvent(position, positionOffset, positionOffsetPixels, measuredWidth, currentPosition));
    }

    /**
     * Same as verticalPageScrolled but without the current position; it posts a
     * MenuHorizontalScrollEvent.
     */
    public static void horizontalPageScrolled(int position, float positionOffset, int positionOffsetPixels, int measuredWidth) {
        post(new MenuHorizontalScrollEvent(position,positionOffset,positionOffsetPixels,measuredWidth));
    }

    public static void verticalPageSelected(int position) {
        post(new MenuVerticalPageSelectedEvent(position));
    }

    /**
     * state is passed as a raw int with no range check.
     */
    public static void verticalScrollState(int state) {
        post(new MenuVerticalScrollStateEvent(state));
    }

    public static void fragmentVisibility() {
        post(new MenuFragmentVisibleEvent());
    }

    public static void refreshList() {
        post(new RefreshListEvent());
    }

    /**
     * removeMeal, addPCM and editPCM all take the preconfigured meal id. It lands in
     * RemoveMealEvent.mealId here and in AddPCMEvent.preconfiguredMealId for addPCM.
     */
    public static void removeMeal(String preconfiguredMealId) {
        post(new RemoveMealEvent(preconfiguredMealId));
    }

    public static void addPCM(String preconfiguredMealId) {
        post(new AddPCMEvent(preconfiguredMealId));
    }

    public static void editPCM(String preconfiguredMealId, String mealName) {
        post(new EditPCMEvent(preconfiguredMealId, mealName));
    }

    public static void navigateToTopLevelMenu() {
        post(new NavigateToTopLevelMenuEvent());
    }

    /**
     * Posts a distinct event type from displayBag, so subscribers can tell the two requests apart
     * by type alone.
     */
    public static void displayBagFromPCM() {
        post(new DisplayBagFromPCMEvent());
    }

    public static void displayBag() {
        post(new DisplayBagEvent());
    }
}
