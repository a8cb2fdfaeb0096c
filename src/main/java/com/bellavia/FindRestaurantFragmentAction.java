/*
 * Turns one observed value into a change on the fragment's search screen or map, with the action
 * field picking the change. Each branch casts the incoming Object to what it expects: Boolean for
 * progress and visibility flags, List for search results, Float for drag fractions, Integer for
 * the tabs drawer, Unit for one-shot events and DisplayCard for the selected card. Branches read
 * the fragment's binding, bottom-sheet behaviors and marker map on every call instead of keeping
 * copies, so they act on whatever the fragment holds at that moment.
 */
package com.bellavia;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavia.core.logevent.LogEvent;
import com.bellavia.core.logevent.event.PermissionEvent;
import com.bellavia.ordering.ui.fragment.fac.FindRestaurantFragment;
import com.bellavia.ordering.ui.view.ChipotleButton;
import com.fullstory.FS;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Observer callbacks of FindRestaurantFragment, selected by action index.
public final class FindRestaurantFragmentAction implements Function1 {
    /**
     * Picks the branch in invoke. Values 0 to 13 each have their own case; any other value,
     * negative ones included, falls to the default branch, which reads the payload as a Boolean
     * for the permission container.
     */
    public final int action;
    /**
     * Held by reference, so each call sees the fragment's current binding, behaviors and markers
     * rather than those at construction.
     */
    public final FindRestaurantFragment fragment;

    public FindRestaurantFragmentAction(FindRestaurantFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Stays null outside branch 10; there it is set only if a USER_LOCATION marker is found,
        // and null skips the camera move.
        Marker marker = null;
        FindRestaurantFragment findRestaurantFragment = this.fragment;
        switch (this.action) {
            case 0: {
                // Passes the flag straight to showProgress; how true and false look is up to the
                // fragment.
                Boolean loading = (Boolean) obj;
                Intrinsics.d(loading);
                findRestaurantFragment.showProgress(loading);
                return Unit.INSTANCE;
            }
            case 1: {
                List list = (List) obj;
                // The adapter is fetched through the fragment's delegate on each call, and the
                // same list both fills it and decides which of the two views below is visible.
                SearchResultsAdapter adapter = (SearchResultsAdapter) findRestaurantFragment.searchResultsAdapter$delegate.getValue();
                Intrinsics.d(list);
                adapter.submitItems(list);
                BaseSearchBinding binding = findRestaurantFragment.binding;
                Intrinsics.d(binding);
                RecyclerView recyclerView = ((SearchFragmentHost) binding).rvSearchList;
                Intrinsics.f(recyclerView, "rvSearchList");
                // The list and the empty-state group get opposite flags: for [a, b] the list gets
                // true and the group false, for an empty list the list gets false and the group
                // true.
                BindingAdapters2.setVisible(recyclerView, !list.isEmpty(), null);
                BaseSearchBinding binding2 = findRestaurantFragment.binding;
                Intrinsics.d(binding2);
                Group group = ((SearchFragmentHost) binding2).groupSearchEmpty;
                Intrinsics.f(group, "groupSearchEmpty");
                BindingAdapters2.setVisible(group, list.isEmpty(), null);
                return Unit.INSTANCE;
            }
            case 2: {
                Boolean visible = (Boolean) obj;
                BaseSearchBinding binding = findRestaurantFragment.binding;
                Intrinsics.d(binding);
                ChipotleButton chipotleButton = ((SearchFragmentHost) binding).btnSearch;
                Intrinsics.f(chipotleButton, "btnSearch");
                Intrinsics.d(visible);
                BindingAdapters2.setVisible(chipotleButton, visible, null);
                return Unit.INSTANCE;
            }
            case 3: {
                Float fraction = (Float) obj;
                Intrinsics.d(fraction);
                float floatValue = fraction;
                BaseSearchBinding binding = findRestaurantFragment.binding;
                Intrinsics.d(binding);
                SearchFragmentHost searchFragmentHost = (SearchFragmentHost) binding;
                int collapsedMargin = findRestaurantFragment.collapsedListMargin;
                // Interpolates the list's top margin by the drag fraction and truncates toward
                // zero: with collapsed 100, expanded 300 and fraction 0.25 it is 100 + (int)(200 ×
                // 0.25) = 150; fraction 0 gives 100, fraction 1 gives 300, and fractions outside 0
                // to 1 go past either end.
                int topMargin = collapsedMargin + (int) ((findRestaurantFragment.expandedListMargin - collapsedMargin) * floatValue);
                View recyclerView = searchFragmentHost.rvSearchList;
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                Intrinsics.e(layoutParams,
                        "null cannot be cast to non-null type androidx.constraintlayout.widget.ConstraintLayout.LayoutParams");
                // The cast requires the list's layout params to be ConstraintParams; another type
                // stops here with ClassCastException.
                ViewGroup.MarginLayoutParams marginParams = (ConstraintParams) layoutParams;
                marginParams.topMargin = topMargin;
                // Changing topMargin only edits the params object; setting it back on the view is
                // what asks for a new layout with the new margin.
                recyclerView.setLayoutParams(marginParams);
                return Unit.INSTANCE;
            }
            case 4: {
                // true puts the back-arrow icon on the back button and false the search icon;
                // requireContext throws if the fragment is no longer attached.
                Boolean showBack = (Boolean) obj;
                BaseSearchBinding binding = findRestaurantFragment.binding;
                Intrinsics.d(binding);
                ((SearchFragmentHost) binding).backButton
                        .setImageDrawable(FS.Resources_getDrawable(findRestaurantFragment.requireContext(),
                        showBack.booleanValue() ? com.bellavia.ordering.R.drawable.ic_navigation_back_greyish_brown
                        : com.bellavia.ordering.R.drawable.ic_search));
                return Unit.INSTANCE;
            }
            case 5: {
                // The Unit payload carries no data; the event only takes focus away from the
                // search input.
                Unit unit = (Unit) obj;
                Intrinsics.g(unit, "it");
                BaseSearchBinding binding = findRestaurantFragment.binding;
                Intrinsics.d(binding);
                ((SearchFragmentHost) binding).viewSearchInput.clearFocus();
                return Unit.INSTANCE;
            }
            case 6: {
                Unit unit = (Unit) obj;
                Intrinsics.g(unit, "it");
                BaseSearchBinding binding = findRestaurantFragment.binding;
                Intrinsics.d(binding);
                ((SearchFragmentHost) binding).motionLayout.transitionTo(com.bellavia.ordering.R.id.base);
                BaseSearchBinding binding2 = findRestaurantFragment.binding;
                Intrinsics.d(binding2);
                EditText editText = ((SearchFragmentHost) binding2).viewSearchInput;
                Intrinsics.f(editText, "viewSearchInput");
                BindingAdapters.showKeyboard(editText);
                // Selecting all text once the keyboard is open means the first keystroke replaces
                // the previous query rather than adding to it.
                editText.selectAll();
                return Unit.INSTANCE;
            }
            case 7: {
                Float fraction = (Float) obj;
                Intrinsics.d(fraction);
                float floatValue2 = fraction;
                BaseSearchBinding binding = findRestaurantFragment.binding;
                Intrinsics.d(binding);
                SearchFragmentHost searchFragmentHost2 = (SearchFragmentHost) binding;
                FloatingActionButton fabLocation = searchFragmentHost2.fabLocation;
                Intrinsics.f(fabLocation, "fabLocation");
                // Shifts the location button down by half the motion layout's height times the
                // fraction: a height of 1200 px and fraction 0.5 give 300 px, fraction 1 gives 600
                // px; while the layout has not been measured its height is 0, so the button stays
                // put.
                fabLocation.setTranslationY(searchFragmentHost2.motionLayout.getHeight() * floatValue2 * 0.5f);
                return Unit.INSTANCE;
            }
            case 8: {
                // Only 3, 4 and 5 act on the tabs drawer; any other integer returns with nothing
                // changed. Each acting path needs tabsDrawerBehavior to be set and ends in a throw
                // when it is null.
                int intValue = (Integer) obj;
                if (intValue == 3) {
                    BottomSheetBehavior bottomSheetBehavior = findRestaurantFragment.tabsDrawerBehavior;
                    if (bottomSheetBehavior == null) {
                        Intrinsics.o("tabsDrawerBehavior");
                        throw null;
                    }
                    BottomSheetHelper.hide(bottomSheetBehavior);
                } else if (intValue == 4) {
                    BottomSheetBehavior bottomSheetBehavior3 = findRestaurantFragment.tabsDrawerBehavior;
                    if (bottomSheetBehavior3 == null) {
                        Intrinsics.o("tabsDrawerBehavior");
                        throw null;
                    }
                    // For 4, nothing is called when N already equals 4.
                    if (bottomSheetBehavior3.N != 4) {
                        bottomSheetBehavior3.I(false);
                        bottomSheetBehavior3.K(4);
                    }
                } else if (intValue == 5) {
                    BottomSheetBehavior bottomSheetBehavior2 = findRestaurantFragment.tabsDrawerBehavior;
                    if (bottomSheetBehavior2 == null) {
                        Intrinsics.o("tabsDrawerBehavior");
                        throw null;
                    }
                    BottomSheetHelper.show(bottomSheetBehavior2);
                }
                return Unit.INSTANCE;
            }
            case 9:
                // true hides the search drawer and false shows it; both paths need
                // searchDrawerSheetBehavior to be set and throw when it is null. The payload is
                // unboxed, so it must not be null.
                if ((Boolean) obj) {
                    BottomSheetBehavior bottomSheetBehavior4 = findRestaurantFragment.searchDrawerSheetBehavior;
                    if (bottomSheetBehavior4 == null) {
                        Intrinsics.o("searchDrawerSheetBehavior");
                        throw null;
                    }
                    BottomSheetHelper.hide(bottomSheetBehavior4);
                } else {
                    BottomSheetBehavior bottomSheetBehavior5 = findRestaurantFragment.searchDrawerSheetBehavior;
                    if (bottomSheetBehavior5 == null) {
                        Intrinsics.o("searchDrawerSheetBehavior");
                        throw null;
                    }
                    BottomSheetHelper.show(bottomSheetBehavior5);
                }
                return Unit.INSTANCE;
            case 10: {
                Unit unit = (Unit) obj;
                Intrinsics.g(unit, "it");
                LocationPermissionProvider permissionProvider = findRestaurantFragment.locationPermissionProvider;
                // A null provider passes null to isTrue instead of calling hasLocationPermission;
                // whenever isTrue gives false, the view model is asked to request permission
                // instead of the camera moving.
                if (BooleanExtensions.isTrue(permissionProvider != null ? Boolean.valueOf(permissionProvider.hasLocationPermission()) : null)) {
                    // With permission, the camera moves to the first USER_LOCATION marker; if the
                    // map has no list for that key or firstOrNull gives null, nothing happens and
                    // no permission is requested either.
                    List list2 = (List) findRestaurantFragment.markers.get(MapMarkerType.USER_LOCATION);
                    if (list2 != null) {
                        marker = (Marker) CollectionExtensions.firstOrNull(list2);
                    }
                    if (marker != null) {
                        LatLng position = marker.getPosition();
                        Intrinsics.f(position, "getPosition(...)");
                        findRestaurantFragment.moveCamera(position);
                    }
                } else {
                    findRestaurantFragment.getViewModel().requestLocationPermission();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                DisplayCard displayCard = (DisplayCard) obj;
                LinkedHashMap linkedHashMap = findRestaurantFragment.markers;
                // Before the card changes, every marker marked selected in the restaurant,
                // saved-delivery and search-delivery lists is unmarked and redrawn with
                // updateIcon(false); unselected markers are not redrawn, and a key with no list is
                // skipped.
                Iterable restaurantMarkers = (List) linkedHashMap.get(MapMarkerType.RESTAURANT_MARKER);
                if (restaurantMarkers != null) {
                    for (Marker marker2 : (Iterable<Marker>) restaurantMarkers) {
                        Object tag = marker2.getTag();
                        // Every marker in these lists must carry a MarkerTagMetaData tag; any
                        // other tag type ends the branch with ClassCastException at the cast,
                        // after earlier markers were already unmarked.
                        Intrinsics.e(tag,
                                "null cannot be cast to non-null type com.bellavia.ordering.ui.fragment.fac.FindRestaurantFragment.TagMetaData");
                        MarkerTagMetaData markerTagMetaData = (MarkerTagMetaData) tag;
                        if (markerTagMetaData.selected) {
                            markerTagMetaData.selected = false;
                            Context requireContext2 = findRestaurantFragment.requireContext();
                            Intrinsics.f(requireContext2, "requireContext(...)");
                            MarkerIconFactory.updateIcon(marker2, requireContext2, false);
                        }
                    }
                }
                Iterable savedDeliveryMarkers = (List) linkedHashMap.get(MapMarkerType.SAVED_DELIVERY_MARKER);
                if (savedDeliveryMarkers != null) {
                    for (Marker marker3 : (Iterable<Marker>) savedDeliveryMarkers) {
                        Object tag2 = marker3.getTag();
                        Intrinsics.e(tag2,
                                "null cannot be cast to non-null type com.bellavia.ordering.ui.fragment.fac.FindRestaurantFragment.TagMetaData");
                        MarkerTagMetaData markerTagMetaData2 = (MarkerTagMetaData) tag2;
                        if (markerTagMetaData2.selected) {
                            markerTagMetaData2.selected = false;
                            Context requireContext3 = findRestaurantFragment.requireContext();
                            Intrinsics.f(requireContext3, "requireContext(...)");
                            MarkerIconFactory.updateIcon(marker3, requireContext3, false);
                        }
                    }
                }
                Iterable searchDeliveryMarkers = (List) linkedHashMap.get(MapMarkerType.SEARCH_DELIVERY_MARKER);
                if (searchDeliveryMarkers != null) {
                    for (Marker marker4 : (Iterable<Marker>) searchDeliveryMarkers) {
                        Object tag3 = marker4.getTag();
                        Intrinsics.e(tag3,
                                "null cannot be cast to non-null type com.bellavia.ordering.ui.fragment.fac.FindRestaurantFragment.TagMetaData");
                        MarkerTagMetaData markerTagMetaData3 = (MarkerTagMetaData) tag3;
                        if (markerTagMetaData3.selected) {
                            markerTagMetaData3.selected = false;
                            Context requireContext4 = findRestaurantFragment.requireContext();
                            Intrinsics.f(requireContext4, "requireContext(...)");
                            MarkerIconFactory.updateIcon(marker4, requireContext4, false);
                        }
                    }
                }
                int i4;
                // A null card becomes -1; otherwise the table entry at the card's ordinal picks
                // the branch, and only entries 1 to 4 have one.
                if (displayCard == null) {
                    i4 = -1;
                } else {
                    i4 = DisplayCardSwitchMap.$SwitchMap$com$chipotle$DisplayCard[displayCard.ordinal()];
                }
                // 1 hides the location button and returns the motion layout to its base state; 2,
                // 3 and 4 each select a different tab through setTabPosition.
                if (i4 == 1) {
                    findRestaurantFragment.setFabVisible(false);
                    BaseSearchBinding binding = findRestaurantFragment.binding;
                    Intrinsics.d(binding);
                    ((SearchFragmentHost) binding).motionLayout.transitionTo(com.bellavia.ordering.R.id.base);
                } else if (i4 == 2) {
                    findRestaurantFragment.setTabPosition(com.bellavia.ordering.R.id.delivery_address_detail_expand);
                } else if (i4 == 3) {
                    findRestaurantFragment.setTabPosition(com.bellavia.ordering.R.id.restaurant_expand);
                } else if (i4 == 4) {
                    findRestaurantFragment.setTabPosition(com.bellavia.ordering.R.id.potential_delivery_expand);
                } else {
                    // Reached for a null card or a table entry outside 1 to 4; the markers above
                    // are already unmarked by then, and the throw does not undo that.
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Unit unit = (Unit) obj;
                Intrinsics.g(unit, "it");
                findRestaurantFragment.openLocationSettings();
                return Unit.INSTANCE;
            }
            case 13: {
                Unit unit = (Unit) obj;
                Intrinsics.g(unit, "it");
                // Both fine and coarse location are requested together and logged as one
                // comma-joined string; the result comes back to BaseActivity as request 1000.
                findRestaurantFragment.requestLocationPermission();
                return Unit.INSTANCE;
            }
            default: {
                // Every action outside 0 to 13 ends up here; the payload is unboxed to boolean, so
                // it has to be a non-null Boolean.
                boolean booleanValue5 = (Boolean) obj;
                findRestaurantFragment.setPermissionContainerVisible(booleanValue5);
                return Unit.INSTANCE;
            }
        }
    }
}
