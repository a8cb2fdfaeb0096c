/*
 * Static helpers for restaurant and delivery-address flows; each one builds a single event from
 * its arguments and passes it to an inherited Bus method. Most of them use plain post. The
 * delivery-comment pair is the exception: it uses postSticky to add the event and
 * removeStickyEvent to clear it.
 */
package com.bellavia.ordering.model.event.restaurant;

import com.bellavia.ordering.model.event.Bus;
import com.bellavia.ordering.model.restaurant.Restaurant;
import com.bellavia.ordering.model.user.DeliveryAddress;

import java.util.List;

public class RestaurantBus extends Bus {

    public static void deliveryAddressEdited(String deliveryAddressId) {
        post(new DeliveryAddressEditedEvent(deliveryAddressId));
    }

    public static void deliveryAddressDeleted() {
        post(new DeliveryAddressDeletedEvent());
    }

    /**
     * Both arguments are passed through unchanged, and the event keeps the caller's list
     * reference.
     */
    public static void restaurantSearchResult(List<Restaurant> restaurantList,
                                              String title) {
        post(new RestaurantSearchResultEvent(restaurantList, title));
    }

    /**
     * Performs no fetching itself; it only posts the given list, which may already be final, as a
     * DeliveryAddressFetchedEvent.
     */
    public static void fetchDeliveryAddress(List<DeliveryAddress> deliveryAddresses) {
        post(new DeliveryAddressFetchedEvent(deliveryAddresses));
    }

    public static void restaurantUpdated() {
        post(new RestaurantUpdatedEvent());
    }

    /**
     * The name argument ends up in the event's favoriteName field.
     */
    public static void restaurantUnfavoriteConfirmed(int id, String name) {
        post(new RestaurantUnfavoriteConfirmedEvent(id, name));
    }

    public static void saveAndShowSearchDeliveryForm() {
        post(new SaveAndShowSearchDeliveryFormEvent());
    }

    // Posted as a sticky event; clear it with removeDeliveryCommentUpdated once handled
    public static void deliveryCommentUpdated(String newDeliveryComment) {
        postSticky(new DeliveryCommentUpdatedEvent(newDeliveryComment));
    }

    /**
     * Expects the same event instance a subscriber received from deliveryCommentUpdated, so that
     * this exact sticky event is the one removed.
     */
    public static void removeDeliveryCommentUpdated(DeliveryCommentUpdatedEvent event) {
        removeStickyEvent(event);
    }

    public static void showDeliveryForm(String deliveryAddressId) {
        post(new ShowDeliveryFormEvent(deliveryAddressId));
    }

    /**
     * The address id and notes are passed through as a pair, so a handler can show the notes for
     * that address.
     */
    public static void showDeliveryComment(String deliveryAddressId, String deliveryNotes) {
        post(new ShowDeliveryCommentEvent(deliveryAddressId, deliveryNotes));
    }

    /**
     * Named and renamed use separate event types with identical fields, so subscribers tell the
     * two actions apart by type only.
     */
    public static void favoriteRestaurantNamedClicked(int restaurantId, String favoriteName) {
        post(new FavoriteRestaurantNamedEvent(restaurantId, favoriteName));
    }

    public static void favoriteRestaurantRenamedClicked(int restaurantId, String favoriteName) {
        post(new FavoriteRestaurantRenamedEvent(restaurantId, favoriteName));
    }
}
