package com.radiusnetworks.flybuy.sdk.data.room.dao;

import android.database.Cursor;

import com.bellavia.ActionComposable;
import com.bellavia.CoroutineScope;
import com.bellavia.DialogChannel;
import com.bellavia.QueryStatement;
import com.bellavia.ViewModelScopeProvider;
import com.radiusnetworks.flybuy.sdk.data.common.InputType;
import com.radiusnetworks.flybuy.sdk.data.customer.CustomerInfo;
import com.radiusnetworks.flybuy.sdk.data.location.CircularRegion;
import com.radiusnetworks.flybuy.sdk.data.pickup_config.PickupConfig;
import com.radiusnetworks.flybuy.sdk.data.room.domain.Order;
import com.radiusnetworks.flybuy.sdk.data.room.domain.PickupWindow;
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class OrderDao_Impl implements OrderDao {
  private final CoroutineScope __db;

  @Override
  public DialogChannel openLiveData(final String appAuthId) {
    // The filter keeps only rows for this appAuthId that have a customerId and whose
    // locationTrackingEnabled is stored as exactly 1. `IS 1` does not match other nonzero values,
    // although the reader below treats any nonzero value as true.
    final QueryStatement _statement = QueryStatement.obtain(1, "SELECT * FROM orders WHERE appAuthId = ? AND customerId IS NOT NULL AND locationTrackingEnabled IS 1");
    int _argIndex = 1;
    _statement.bindString(_argIndex, appAuthId);
    // The statement is bound once, and the same bound statement is run again every time the
    // callable is called. Its one placeholder therefore always holds the appAuthId given here.
    // Observers are tied to the "orders" table only, so changes to other tables do not cause a
    // re-run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"orders"}, false, new Callable<List<Order>>() {
      @Override
      public List<Order> call() throws Exception {
        // Each call opens a new cursor over the shared statement and builds a complete fresh list.
        // Nothing from an earlier run is kept.
        final Cursor _cursor = ActionComposable.query(getDb(OrderDao_Impl.this), _statement, false);
        try {
          // Every column index is looked up by name once per run, before any row is read. The loop
          // below reuses these indices for each row.
          final int _cursorIndexOfAppAuthId = ViewModelScopeProvider.columnIndex(_cursor, "appAuthId");
          final int _cursorIndexOfId = ViewModelScopeProvider.columnIndex(_cursor, "id");
          final int _cursorIndexOfType = ViewModelScopeProvider.columnIndex(_cursor, "type");
          final int _cursorIndexOfCreatedAt = ViewModelScopeProvider.columnIndex(_cursor, "createdAt");
          final int _cursorIndexOfArrivedAt = ViewModelScopeProvider.columnIndex(_cursor, "arrivedAt");
          final int _cursorIndexOfUpdatedAt = ViewModelScopeProvider.columnIndex(_cursor, "updatedAt");
          final int _cursorIndexOfRedeemedAt = ViewModelScopeProvider.columnIndex(_cursor, "redeemedAt");
          final int _cursorIndexOfCustomerState = ViewModelScopeProvider.columnIndex(_cursor, "customerState");
          final int _cursorIndexOfState = ViewModelScopeProvider.columnIndex(_cursor, "state");
          final int _cursorIndexOfEtaAt = ViewModelScopeProvider.columnIndex(_cursor, "etaAt");
          final int _cursorIndexOfDisplayName = ViewModelScopeProvider.columnIndex(_cursor, "displayName");
          final int _cursorIndexOfDisplayDetail = ViewModelScopeProvider.columnIndex(_cursor, "displayDetail");
          final int _cursorIndexOfPartnerIdentifier = ViewModelScopeProvider.columnIndex(_cursor, "partnerIdentifier");
          final int _cursorIndexOfPartnerIdentifierForCustomer = ViewModelScopeProvider.columnIndex(_cursor, "partnerIdentifierForCustomer");
          final int _cursorIndexOfPartnerIdentifierForCrew = ViewModelScopeProvider.columnIndex(_cursor, "partnerIdentifierForCrew");
          final int _cursorIndexOfRedemptionCode = ViewModelScopeProvider.columnIndex(_cursor, "redemptionCode");
          final int _cursorIndexOfCustomerId = ViewModelScopeProvider.columnIndex(_cursor, "customerId");
          final int _cursorIndexOfPickupType = ViewModelScopeProvider.columnIndex(_cursor, "pickupType");
          final int _cursorIndexOfCustomerRatingValue = ViewModelScopeProvider.columnIndex(_cursor, "customerRatingValue");
          final int _cursorIndexOfCustomerRatingComments = ViewModelScopeProvider.columnIndex(_cursor, "customerRatingComments");
          final int _cursorIndexOfPushToken = ViewModelScopeProvider.columnIndex(_cursor, "pushToken");
          final int _cursorIndexOfAlwaysShowVehicleInfoFields = ViewModelScopeProvider.columnIndex(_cursor, "alwaysShowVehicleInfoFields");
          final int _cursorIndexOfCustomerNameEditingEnabled = ViewModelScopeProvider.columnIndex(_cursor, "customerNameEditingEnabled");
          final int _cursorIndexOfPickupTypeSelectionEnabled = ViewModelScopeProvider.columnIndex(_cursor, "pickupTypeSelectionEnabled");
          final int _cursorIndexOfRequireVehicleInfoIfVisible = ViewModelScopeProvider.columnIndex(_cursor, "requireVehicleInfoIfVisible");
          final int _cursorIndexOfCurbsideLocalizedString = ViewModelScopeProvider.columnIndex(_cursor, "curbsideLocalizedString");
          final int _cursorIndexOfPickupLocalizedString = ViewModelScopeProvider.columnIndex(_cursor, "pickupLocalizedString");
          final int _cursorIndexOfLocationTrackingEnabled = ViewModelScopeProvider.columnIndex(_cursor, "locationTrackingEnabled");
          final int _cursorIndexOfProjectAccentColor = ViewModelScopeProvider.columnIndex(_cursor, "projectAccentColor");
          final int _cursorIndexOfProjectAccentTextColor = ViewModelScopeProvider.columnIndex(_cursor, "projectAccentTextColor");
          final int _cursorIndexOfSpotIdentifier = ViewModelScopeProvider.columnIndex(_cursor, "spotIdentifier");
          final int _cursorIndexOfSpotIdentifierEntryEnabled = ViewModelScopeProvider.columnIndex(_cursor, "spotIdentifierEntryEnabled");
          final int _cursorIndexOfSpotIdentifierInputType = ViewModelScopeProvider.columnIndex(_cursor, "spotIdentifierInputType");
          final int _cursorIndexOfWrongSiteDetectionEnabled = ViewModelScopeProvider.columnIndex(_cursor, "wrongSiteDetectionEnabled");
          final int _cursorIndexOfDistanceFilteringDisabled = ViewModelScopeProvider.columnIndex(_cursor, "distanceFilteringDisabled");
          final int _cursorIndexOfWrongSiteSearchRadius = ViewModelScopeProvider.columnIndex(_cursor, "wrongSiteSearchRadius");
          final int _cursorIndexOfWrongSiteId = ViewModelScopeProvider.columnIndex(_cursor, "wrongSiteId");
          final int _cursorIndexOfHandoffVehicleLocation = ViewModelScopeProvider.columnIndex(_cursor, "handoffVehicleLocation");
          final int _cursorIndexOfEstimatedReadyAt = ViewModelScopeProvider.columnIndex(_cursor, "estimatedReadyAt");
          final int _cursorIndexOfOrderFiredAt = ViewModelScopeProvider.columnIndex(_cursor, "orderFiredAt");
          final int _cursorIndexOfLoyaltyProvider = ViewModelScopeProvider.columnIndex(_cursor, "loyaltyProvider");
          final int _cursorIndexOfLoyaltyIdentifier = ViewModelScopeProvider.columnIndex(_cursor, "loyaltyIdentifier");
          final int _cursorIndexOfOrderStatusLiveActivityEnabled = ViewModelScopeProvider.columnIndex(_cursor, "orderStatusLiveActivityEnabled");
          final int _cursorIndexOfPickupWindowStart = ViewModelScopeProvider.columnIndex(_cursor, "pickup_window_start");
          final int _cursorIndexOfPickupWindowEnd = ViewModelScopeProvider.columnIndex(_cursor, "pickup_window_end");
          // Columns with the site_ prefix fill the Site embedded in each order. The bare names
          // appAuthId and id above belong to the order itself, which is why these carry the _1
          // suffix.
          final int _cursorIndexOfAppAuthId_1 = ViewModelScopeProvider.columnIndex(_cursor, "site_appAuthId");
          final int _cursorIndexOfId_1 = ViewModelScopeProvider.columnIndex(_cursor, "site_id");
          final int _cursorIndexOfName = ViewModelScopeProvider.columnIndex(_cursor, "site_name");
          final int _cursorIndexOfPhone = ViewModelScopeProvider.columnIndex(_cursor, "site_phone");
          final int _cursorIndexOfStreetAddress = ViewModelScopeProvider.columnIndex(_cursor, "site_streetAddress");
          final int _cursorIndexOfFullAddress = ViewModelScopeProvider.columnIndex(_cursor, "site_fullAddress");
          final int _cursorIndexOfLocality = ViewModelScopeProvider.columnIndex(_cursor, "site_locality");
          final int _cursorIndexOfRegion = ViewModelScopeProvider.columnIndex(_cursor, "site_region");
          final int _cursorIndexOfCountry = ViewModelScopeProvider.columnIndex(_cursor, "site_country");
          final int _cursorIndexOfPostalCode = ViewModelScopeProvider.columnIndex(_cursor, "site_postalCode");
          final int _cursorIndexOfLatitude = ViewModelScopeProvider.columnIndex(_cursor, "site_latitude");
          final int _cursorIndexOfLongitude = ViewModelScopeProvider.columnIndex(_cursor, "site_longitude");
          final int _cursorIndexOfCoverPhotoUrl = ViewModelScopeProvider.columnIndex(_cursor, "site_coverPhotoUrl");
          final int _cursorIndexOfIconUrl = ViewModelScopeProvider.columnIndex(_cursor, "site_iconUrl");
          final int _cursorIndexOfInstructions = ViewModelScopeProvider.columnIndex(_cursor, "site_instructions");
          final int _cursorIndexOfDescription = ViewModelScopeProvider.columnIndex(_cursor, "site_description");
          final int _cursorIndexOfPartnerIdentifier_1 = ViewModelScopeProvider.columnIndex(_cursor, "site_partnerIdentifier");
          final int _cursorIndexOfWrongSiteArrivalRadius = ViewModelScopeProvider.columnIndex(_cursor, "site_wrongSiteArrivalRadius");
          final int _cursorIndexOfOperationalStatus = ViewModelScopeProvider.columnIndex(_cursor, "site_operationalStatus");
          final int _cursorIndexOfPrearrivalSeconds = ViewModelScopeProvider.columnIndex(_cursor, "site_prearrivalSeconds");
          final int _cursorIndexOfPickupConfig = ViewModelScopeProvider.columnIndex(_cursor, "site_pickupConfig");
          final int _cursorIndexOfDistanceMeters = ViewModelScopeProvider.columnIndex(_cursor, "site_distanceMeters");
          // Columns with the site_geofence_ prefix are a nested embedded region inside the site,
          // and they are read together as one group below.
          final int _cursorIndexOfLatitude_1 = ViewModelScopeProvider.columnIndex(_cursor, "site_geofence_latitude");
          final int _cursorIndexOfLongitude_1 = ViewModelScopeProvider.columnIndex(_cursor, "site_geofence_longitude");
          final int _cursorIndexOfRadius = ViewModelScopeProvider.columnIndex(_cursor, "site_geofence_radius");
          // Columns with the customer_ prefix fill the CustomerInfo built for every row.
          final int _cursorIndexOfName_1 = ViewModelScopeProvider.columnIndex(_cursor, "customer_name");
          final int _cursorIndexOfPhone_1 = ViewModelScopeProvider.columnIndex(_cursor, "customer_phone");
          final int _cursorIndexOfCarType = ViewModelScopeProvider.columnIndex(_cursor, "customer_carType");
          final int _cursorIndexOfCarColor = ViewModelScopeProvider.columnIndex(_cursor, "customer_carColor");
          final int _cursorIndexOfLicensePlate = ViewModelScopeProvider.columnIndex(_cursor, "customer_licensePlate");
          // The list capacity is taken from the cursor's row count, so the list does not need to
          // grow while rows are added. An empty result gives an empty list, never null.
          final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Order _item;
            final String _tmpAppAuthId;
            // appAuthId is read with no null check. The query only returns rows whose appAuthId
            // equals the bound argument, so this value matches the argument.
            _tmpAppAuthId = _cursor.getString(_cursorIndexOfAppAuthId);
            final int _tmpId;
            // The id is a primitive int, so a NULL column can't come back as null here.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Instant _tmpCreatedAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final Instant _tmpCreatedAt_1 = getRoomConverters(OrderDao_Impl.this).toInstant(_tmp_1);
            // createdAt is required. Either a NULL column or a converter that returns null throws
            // here. The exception leaves call() and stops the whole list from being built, not
            // just this row.
            if (_tmpCreatedAt_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            } else {
              _tmpCreatedAt = _tmpCreatedAt_1;
            }
            final Instant _tmpArrivedAt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfArrivedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfArrivedAt);
            }
            // arrivedAt is optional, so whatever the converter returns is passed on, including
            // null.
            _tmpArrivedAt = getRoomConverters(OrderDao_Impl.this).toInstant(_tmp_2);
            final Instant _tmpUpdatedAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Instant _tmpUpdatedAt_1 = getRoomConverters(OrderDao_Impl.this).toInstant(_tmp_3);
            // updatedAt follows the same required rule as createdAt. A single row with a bad
            // timestamp stops the whole result.
            if (_tmpUpdatedAt_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            } else {
              _tmpUpdatedAt = _tmpUpdatedAt_1;
            }
            final Instant _tmpRedeemedAt;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRedeemedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfRedeemedAt);
            }
            _tmpRedeemedAt = getRoomConverters(OrderDao_Impl.this).toInstant(_tmp_4);
            final String _tmpCustomerState;
            // customerState and state are read with getString and no null check. Unlike the
            // guarded columns, whatever the cursor returns is handed directly to Order.
            _tmpCustomerState = _cursor.getString(_cursorIndexOfCustomerState);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final Instant _tmpEtaAt;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfEtaAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfEtaAt);
            }
            _tmpEtaAt = getRoomConverters(OrderDao_Impl.this).toInstant(_tmp_5);
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpDisplayDetail;
            if (_cursor.isNull(_cursorIndexOfDisplayDetail)) {
              _tmpDisplayDetail = null;
            } else {
              _tmpDisplayDetail = _cursor.getString(_cursorIndexOfDisplayDetail);
            }
            final String _tmpPartnerIdentifier;
            if (_cursor.isNull(_cursorIndexOfPartnerIdentifier)) {
              _tmpPartnerIdentifier = null;
            } else {
              _tmpPartnerIdentifier = _cursor.getString(_cursorIndexOfPartnerIdentifier);
            }
            final String _tmpPartnerIdentifierForCustomer;
            if (_cursor.isNull(_cursorIndexOfPartnerIdentifierForCustomer)) {
              _tmpPartnerIdentifierForCustomer = null;
            } else {
              _tmpPartnerIdentifierForCustomer = _cursor.getString(_cursorIndexOfPartnerIdentifierForCustomer);
            }
            final String _tmpPartnerIdentifierForCrew;
            if (_cursor.isNull(_cursorIndexOfPartnerIdentifierForCrew)) {
              _tmpPartnerIdentifierForCrew = null;
            } else {
              _tmpPartnerIdentifierForCrew = _cursor.getString(_cursorIndexOfPartnerIdentifierForCrew);
            }
            final String _tmpRedemptionCode;
            if (_cursor.isNull(_cursorIndexOfRedemptionCode)) {
              _tmpRedemptionCode = null;
            } else {
              _tmpRedemptionCode = _cursor.getString(_cursorIndexOfRedemptionCode);
            }
            final String _tmpCustomerId;
            // The query already excludes NULL customerIds, so this branch never yields null for
            // rows from this statement. The check is kept the same as for other nullable columns.
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomerId = null;
            } else {
              _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
            }
            final String _tmpPickupType;
            if (_cursor.isNull(_cursorIndexOfPickupType)) {
              _tmpPickupType = null;
            } else {
              _tmpPickupType = _cursor.getString(_cursorIndexOfPickupType);
            }
            final Integer _tmpCustomerRatingValue;
            // Nullable integer columns are boxed so that NULL stays distinct from 0.
            if (_cursor.isNull(_cursorIndexOfCustomerRatingValue)) {
              _tmpCustomerRatingValue = null;
            } else {
              _tmpCustomerRatingValue = _cursor.getInt(_cursorIndexOfCustomerRatingValue);
            }
            final String _tmpCustomerRatingComments;
            if (_cursor.isNull(_cursorIndexOfCustomerRatingComments)) {
              _tmpCustomerRatingComments = null;
            } else {
              _tmpCustomerRatingComments = _cursor.getString(_cursorIndexOfCustomerRatingComments);
            }
            final String _tmpPushToken;
            if (_cursor.isNull(_cursorIndexOfPushToken)) {
              _tmpPushToken = null;
            } else {
              _tmpPushToken = _cursor.getString(_cursorIndexOfPushToken);
            }
            final boolean _tmpAlwaysShowVehicleInfoFields;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAlwaysShowVehicleInfoFields);
            // A boolean is true for any nonzero stored integer, not only 1. For example, a stored
            // 2 reads as true here but is left out by the `IS 1` filter if stored in
            // locationTrackingEnabled.
            _tmpAlwaysShowVehicleInfoFields = _tmp_6 != 0;
            final boolean _tmpCustomerNameEditingEnabled;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfCustomerNameEditingEnabled);
            _tmpCustomerNameEditingEnabled = _tmp_7 != 0;
            final boolean _tmpPickupTypeSelectionEnabled;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfPickupTypeSelectionEnabled);
            _tmpPickupTypeSelectionEnabled = _tmp_8 != 0;
            final boolean _tmpRequireVehicleInfoIfVisible;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfRequireVehicleInfoIfVisible);
            _tmpRequireVehicleInfoIfVisible = _tmp_9 != 0;
            final String _tmpCurbsideLocalizedString;
            if (_cursor.isNull(_cursorIndexOfCurbsideLocalizedString)) {
              _tmpCurbsideLocalizedString = null;
            } else {
              _tmpCurbsideLocalizedString = _cursor.getString(_cursorIndexOfCurbsideLocalizedString);
            }
            final String _tmpPickupLocalizedString;
            if (_cursor.isNull(_cursorIndexOfPickupLocalizedString)) {
              _tmpPickupLocalizedString = null;
            } else {
              _tmpPickupLocalizedString = _cursor.getString(_cursorIndexOfPickupLocalizedString);
            }
            final boolean _tmpLocationTrackingEnabled;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfLocationTrackingEnabled);
            // Every returned row matched `IS 1`, so this is always true for results of this query.
            _tmpLocationTrackingEnabled = _tmp_10 != 0;
            final String _tmpProjectAccentColor;
            if (_cursor.isNull(_cursorIndexOfProjectAccentColor)) {
              _tmpProjectAccentColor = null;
            } else {
              _tmpProjectAccentColor = _cursor.getString(_cursorIndexOfProjectAccentColor);
            }
            final String _tmpProjectAccentTextColor;
            if (_cursor.isNull(_cursorIndexOfProjectAccentTextColor)) {
              _tmpProjectAccentTextColor = null;
            } else {
              _tmpProjectAccentTextColor = _cursor.getString(_cursorIndexOfProjectAccentTextColor);
            }
            final String _tmpSpotIdentifier;
            if (_cursor.isNull(_cursorIndexOfSpotIdentifier)) {
              _tmpSpotIdentifier = null;
            } else {
              _tmpSpotIdentifier = _cursor.getString(_cursorIndexOfSpotIdentifier);
            }
            final boolean _tmpSpotIdentifierEntryEnabled;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfSpotIdentifierEntryEnabled);
            _tmpSpotIdentifierEntryEnabled = _tmp_11 != 0;
            final InputType _tmpSpotIdentifierInputType;
            final String _tmp_12;
            // The spot input type string is read without a null check and goes straight to the
            // converter. Whatever the converter returns, null included, reaches Order.
            _tmp_12 = _cursor.getString(_cursorIndexOfSpotIdentifierInputType);
            _tmpSpotIdentifierInputType = getRoomConverters(OrderDao_Impl.this).toInputType(_tmp_12);
            final boolean _tmpWrongSiteDetectionEnabled;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfWrongSiteDetectionEnabled);
            _tmpWrongSiteDetectionEnabled = _tmp_13 != 0;
            final boolean _tmpDistanceFilteringDisabled;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfDistanceFilteringDisabled);
            _tmpDistanceFilteringDisabled = _tmp_14 != 0;
            final double _tmpWrongSiteSearchRadius;
            // wrongSiteSearchRadius is a primitive double, so no NULL state is kept for it.
            _tmpWrongSiteSearchRadius = _cursor.getDouble(_cursorIndexOfWrongSiteSearchRadius);
            final Integer _tmpWrongSiteId;
            // wrongSiteId is boxed, so a missing site id stays null instead of 0.
            if (_cursor.isNull(_cursorIndexOfWrongSiteId)) {
              _tmpWrongSiteId = null;
            } else {
              _tmpWrongSiteId = _cursor.getInt(_cursorIndexOfWrongSiteId);
            }
            final String _tmpHandoffVehicleLocation;
            if (_cursor.isNull(_cursorIndexOfHandoffVehicleLocation)) {
              _tmpHandoffVehicleLocation = null;
            } else {
              _tmpHandoffVehicleLocation = _cursor.getString(_cursorIndexOfHandoffVehicleLocation);
            }
            final Instant _tmpEstimatedReadyAt;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfEstimatedReadyAt)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfEstimatedReadyAt);
            }
            // estimatedReadyAt and orderFiredAt are optional Instants with no non-null check.
            _tmpEstimatedReadyAt = getRoomConverters(OrderDao_Impl.this).toInstant(_tmp_15);
            final Instant _tmpOrderFiredAt;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfOrderFiredAt)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfOrderFiredAt);
            }
            _tmpOrderFiredAt = getRoomConverters(OrderDao_Impl.this).toInstant(_tmp_16);
            final String _tmpLoyaltyProvider;
            if (_cursor.isNull(_cursorIndexOfLoyaltyProvider)) {
              _tmpLoyaltyProvider = null;
            } else {
              _tmpLoyaltyProvider = _cursor.getString(_cursorIndexOfLoyaltyProvider);
            }
            final String _tmpLoyaltyIdentifier;
            if (_cursor.isNull(_cursorIndexOfLoyaltyIdentifier)) {
              _tmpLoyaltyIdentifier = null;
            } else {
              _tmpLoyaltyIdentifier = _cursor.getString(_cursorIndexOfLoyaltyIdentifier);
            }
            final boolean _tmpOrderStatusLiveActivityEnabled;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfOrderStatusLiveActivityEnabled);
            _tmpOrderStatusLiveActivityEnabled = _tmp_17 != 0;
            final PickupWindow _tmpPickupWindow;
            // The pickup window is null only when both start and end are NULL. If exactly one of
            // them is NULL, the block below throws.
            if (_cursor.isNull(_cursorIndexOfPickupWindowStart) && _cursor.isNull(_cursorIndexOfPickupWindowEnd)) {
              _tmpPickupWindow = null;
            } else {
              final Instant _tmpStart;
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfPickupWindowStart)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfPickupWindowStart);
              }
              final Instant _tmpStart_1 = getRoomConverters(OrderDao_Impl.this).toInstant(_tmp_18);
              // Once the window exists, its start must convert to a non-null Instant. For example,
              // start set and end NULL still throws at the end check.
              if (_tmpStart_1 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              } else {
                _tmpStart = _tmpStart_1;
              }
              final Instant _tmpEnd;
              final String _tmp_19;
              if (_cursor.isNull(_cursorIndexOfPickupWindowEnd)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getString(_cursorIndexOfPickupWindowEnd);
              }
              final Instant _tmpEnd_1 = getRoomConverters(OrderDao_Impl.this).toInstant(_tmp_19);
              if (_tmpEnd_1 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              } else {
                _tmpEnd = _tmpEnd_1;
              }
              _tmpPickupWindow = new PickupWindow(_tmpStart,_tmpEnd);
            }
            final Site _tmpSite;
            final String _tmpAppAuthId_1;
            // The site's appAuthId and id come from their own prefixed columns and are not copied
            // from the order's values.
            _tmpAppAuthId_1 = _cursor.getString(_cursorIndexOfAppAuthId_1);
            final int _tmpId_1;
            _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpStreetAddress;
            if (_cursor.isNull(_cursorIndexOfStreetAddress)) {
              _tmpStreetAddress = null;
            } else {
              _tmpStreetAddress = _cursor.getString(_cursorIndexOfStreetAddress);
            }
            final String _tmpFullAddress;
            if (_cursor.isNull(_cursorIndexOfFullAddress)) {
              _tmpFullAddress = null;
            } else {
              _tmpFullAddress = _cursor.getString(_cursorIndexOfFullAddress);
            }
            final String _tmpLocality;
            if (_cursor.isNull(_cursorIndexOfLocality)) {
              _tmpLocality = null;
            } else {
              _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
            }
            final String _tmpRegion;
            if (_cursor.isNull(_cursorIndexOfRegion)) {
              _tmpRegion = null;
            } else {
              _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpPostalCode;
            if (_cursor.isNull(_cursorIndexOfPostalCode)) {
              _tmpPostalCode = null;
            } else {
              _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
            }
            // Site latitude and longitude are read as strings. The geofence coordinates below,
            // from different columns, are read as doubles.
            final String _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            }
            final String _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            }
            final String _tmpCoverPhotoUrl;
            if (_cursor.isNull(_cursorIndexOfCoverPhotoUrl)) {
              _tmpCoverPhotoUrl = null;
            } else {
              _tmpCoverPhotoUrl = _cursor.getString(_cursorIndexOfCoverPhotoUrl);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpInstructions;
            if (_cursor.isNull(_cursorIndexOfInstructions)) {
              _tmpInstructions = null;
            } else {
              _tmpInstructions = _cursor.getString(_cursorIndexOfInstructions);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpPartnerIdentifier_1;
            if (_cursor.isNull(_cursorIndexOfPartnerIdentifier_1)) {
              _tmpPartnerIdentifier_1 = null;
            } else {
              _tmpPartnerIdentifier_1 = _cursor.getString(_cursorIndexOfPartnerIdentifier_1);
            }
            final double _tmpWrongSiteArrivalRadius;
            // wrongSiteArrivalRadius, operationalStatus and prearrivalSeconds are read without
            // null checks, so the Site always receives a value from the cursor for each.
            _tmpWrongSiteArrivalRadius = _cursor.getDouble(_cursorIndexOfWrongSiteArrivalRadius);
            final String _tmpOperationalStatus;
            _tmpOperationalStatus = _cursor.getString(_cursorIndexOfOperationalStatus);
            final int _tmpPrearrivalSeconds;
            _tmpPrearrivalSeconds = _cursor.getInt(_cursorIndexOfPrearrivalSeconds);
            final PickupConfig _tmpPickupConfig;
            final String _tmp_21;
            // The pickup config string goes to the converter without a null check.
            _tmp_21 = _cursor.getString(_cursorIndexOfPickupConfig);
            _tmpPickupConfig = getRoomConverters(OrderDao_Impl.this).toPickupConfig(_tmp_21);
            final Integer _tmpDistanceMeters;
            // distanceMeters is boxed, so an unknown distance stays null instead of 0.
            if (_cursor.isNull(_cursorIndexOfDistanceMeters)) {
              _tmpDistanceMeters = null;
            } else {
              _tmpDistanceMeters = _cursor.getInt(_cursorIndexOfDistanceMeters);
            }
            final CircularRegion _tmpGeofence;
            // The geofence is null only when latitude, longitude and radius are all NULL. If any
            // one of them has a value, all three are read with primitive getters. The NULL ones
            // are then read as whatever the cursor returns for NULL under getDouble or getFloat.
            if (_cursor.isNull(_cursorIndexOfLatitude_1) && _cursor.isNull(_cursorIndexOfLongitude_1) && _cursor.isNull(_cursorIndexOfRadius)) {
              _tmpGeofence = null;
            } else {
              final double _tmpLatitude_1;
              _tmpLatitude_1 = _cursor.getDouble(_cursorIndexOfLatitude_1);
              final double _tmpLongitude_1;
              _tmpLongitude_1 = _cursor.getDouble(_cursorIndexOfLongitude_1);
              final float _tmpRadius;
              // The radius is read as a float even though the two coordinates are doubles.
              _tmpRadius = _cursor.getFloat(_cursorIndexOfRadius);
              _tmpGeofence = new CircularRegion(_tmpLatitude_1,_tmpLongitude_1,_tmpRadius);
            }
            // The argument order here does not follow the column order. The geofence comes right
            // after partnerIdentifier and before wrongSiteArrivalRadius, so reordering the columns
            // above does not change this call.
            _tmpSite = new Site(_tmpAppAuthId_1,_tmpId_1,_tmpName,_tmpPhone,_tmpStreetAddress,_tmpFullAddress,_tmpLocality,_tmpRegion,_tmpCountry,_tmpPostalCode,_tmpLatitude,_tmpLongitude,_tmpCoverPhotoUrl,_tmpIconUrl,_tmpInstructions,_tmpDescription,_tmpPartnerIdentifier_1,_tmpGeofence,_tmpWrongSiteArrivalRadius,_tmpOperationalStatus,_tmpPrearrivalSeconds,_tmpPickupConfig,_tmpDistanceMeters);
            final CustomerInfo _tmpCustomerInfo;
            final String _tmpName_1;
            // Only the phone is checked for NULL. Name, car type, car colour and licence plate are
            // passed to CustomerInfo exactly as getString returns them.
            _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
            final String _tmpPhone_1;
            if (_cursor.isNull(_cursorIndexOfPhone_1)) {
              _tmpPhone_1 = null;
            } else {
              _tmpPhone_1 = _cursor.getString(_cursorIndexOfPhone_1);
            }
            final String _tmpCarType;
            _tmpCarType = _cursor.getString(_cursorIndexOfCarType);
            final String _tmpCarColor;
            _tmpCarColor = _cursor.getString(_cursorIndexOfCarColor);
            final String _tmpLicensePlate;
            _tmpLicensePlate = _cursor.getString(_cursorIndexOfLicensePlate);
            // A CustomerInfo is always built, even when every customer column is NULL. The site
            // and geofence blocks do not behave the same way here.
            _tmpCustomerInfo = new CustomerInfo(_tmpName_1,_tmpPhone_1,_tmpCarType,_tmpCarColor,_tmpLicensePlate);
            // Order takes pickupWindow after customerId, and site and customer info after
            // pickupType, not in the order their columns were read. The arguments must match the
            // Order constructor by position, so a swap between two fields of the same type would
            // compile without any error.
            _item = new Order(_tmpAppAuthId,_tmpId,_tmpType,_tmpCreatedAt,_tmpArrivedAt,_tmpUpdatedAt,_tmpRedeemedAt,_tmpCustomerState,_tmpState,_tmpEtaAt,_tmpDisplayName,_tmpDisplayDetail,_tmpPartnerIdentifier,_tmpPartnerIdentifierForCustomer,_tmpPartnerIdentifierForCrew,_tmpRedemptionCode,_tmpCustomerId,_tmpPickupWindow,_tmpPickupType,_tmpSite,_tmpCustomerInfo,_tmpCustomerRatingValue,_tmpCustomerRatingComments,_tmpPushToken,_tmpAlwaysShowVehicleInfoFields,_tmpCustomerNameEditingEnabled,_tmpPickupTypeSelectionEnabled,_tmpRequireVehicleInfoIfVisible,_tmpCurbsideLocalizedString,_tmpPickupLocalizedString,_tmpLocationTrackingEnabled,_tmpProjectAccentColor,_tmpProjectAccentTextColor,_tmpSpotIdentifier,_tmpSpotIdentifierEntryEnabled,_tmpSpotIdentifierInputType,_tmpWrongSiteDetectionEnabled,_tmpDistanceFilteringDisabled,_tmpWrongSiteSearchRadius,_tmpWrongSiteId,_tmpHandoffVehicleLocation,_tmpEstimatedReadyAt,_tmpOrderFiredAt,_tmpLoyaltyProvider,_tmpLoyaltyIdentifier,_tmpOrderStatusLiveActivityEnabled);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when a conversion throws partway through. The shared
          // statement stays open for later runs.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement is released here and not in the cursor's finally block. Each run of call()
        // reuses it, so releasing it after a single query would break the next re-run.
        _statement.release();
      }
    });
  }
}
