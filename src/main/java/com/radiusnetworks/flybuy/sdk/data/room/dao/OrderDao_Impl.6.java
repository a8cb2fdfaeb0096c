package com.radiusnetworks.flybuy.sdk.data.room.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import com.bellavia.CoroutineScope;
import com.bellavia.ObservableField;
import com.bellavia.SqlStatement;
import com.bellavia.ViewModelScopes;
import com.radiusnetworks.flybuy.sdk.data.common.InputType;
import com.radiusnetworks.flybuy.sdk.data.customer.CustomerInfo;
import com.radiusnetworks.flybuy.sdk.data.location.CircularRegion;
import com.radiusnetworks.flybuy.sdk.data.pickup_config.PickupConfig;
import com.radiusnetworks.flybuy.sdk.data.room.domain.Order;
import com.radiusnetworks.flybuy.sdk.data.room.domain.PickupWindow;
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site;

import java.time.Instant;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderDao_Impl implements OrderDao {
  private final CoroutineScope __db;

  @Override
  public ObservableField getOrderById(final String appAuthId,
      final int orderId) {
    // The statement is built once per getOrderById call and reused by every rerun of call(); the
    // two placeholders are bound here, before any query runs, and the bindings never change
    // afterwards.
    final SqlStatement _statement = SqlStatement.acquire(2, "SELECT * FROM orders WHERE appAuthId = ? AND id = ?");
    int _argIndex = 1;
    // Argument positions are 1-based: position 1 is appAuthId and position 2 is orderId, matching
    // the order of the ? marks in the SQL text.
    _statement.bindString(_argIndex, appAuthId);
    _argIndex = 2;
    // The int order id is widened to a long for binding, so every int value is represented
    // exactly.
    _statement.bindLong(_argIndex, orderId);
    // The returned observable reruns call() whenever the "orders" table is reported changed, so
    // each emission reflects a fresh read. Only that table is watched, and the false flag passed
    // here is the one the tracker takes for the transaction choice.
    return __db.getInvalidationTracker().createLiveData(new String[]{"orders"}, false, new Callable<Order>() {
      @Override
      public Order call() throws Exception {
        // The query goes through the database handle from getDb on each run, so results track the
        // current stored row rather than a snapshot taken when the observable was created.
        final Cursor _cursor = DBUtil.query(getDb(OrderDao_Impl.this), _statement, false);
        try {
          // Column positions are looked up by name on each run, so they do not depend on the
          // column order that SELECT * returns.
          final int _cursorIndexOfAppAuthId = ViewModelScopes.getColumnIndex(_cursor, "appAuthId");
          final int _cursorIndexOfId = ViewModelScopes.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfType = ViewModelScopes.getColumnIndex(_cursor, "type");
          final int _cursorIndexOfCreatedAt = ViewModelScopes.getColumnIndex(_cursor, "createdAt");
          final int _cursorIndexOfArrivedAt = ViewModelScopes.getColumnIndex(_cursor, "arrivedAt");
          final int _cursorIndexOfUpdatedAt = ViewModelScopes.getColumnIndex(_cursor, "updatedAt");
          final int _cursorIndexOfRedeemedAt = ViewModelScopes.getColumnIndex(_cursor, "redeemedAt");
          final int _cursorIndexOfCustomerState = ViewModelScopes.getColumnIndex(_cursor, "customerState");
          final int _cursorIndexOfState = ViewModelScopes.getColumnIndex(_cursor, "state");
          final int _cursorIndexOfEtaAt = ViewModelScopes.getColumnIndex(_cursor, "etaAt");
          final int _cursorIndexOfDisplayName = ViewModelScopes.getColumnIndex(_cursor, "displayName");
          final int _cursorIndexOfDisplayDetail = ViewModelScopes.getColumnIndex(_cursor, "displayDetail");
          final int _cursorIndexOfPartnerIdentifier = ViewModelScopes.getColumnIndex(_cursor, "partnerIdentifier");
          final int _cursorIndexOfPartnerIdentifierForCustomer = ViewModelScopes.getColumnIndex(_cursor, "partnerIdentifierForCustomer");
          final int _cursorIndexOfPartnerIdentifierForCrew = ViewModelScopes.getColumnIndex(_cursor, "partnerIdentifierForCrew");
          final int _cursorIndexOfRedemptionCode = ViewModelScopes.getColumnIndex(_cursor, "redemptionCode");
          final int _cursorIndexOfCustomerId = ViewModelScopes.getColumnIndex(_cursor, "customerId");
          final int _cursorIndexOfPickupType = ViewModelScopes.getColumnIndex(_cursor, "pickupType");
          final int _cursorIndexOfCustomerRatingValue = ViewModelScopes.getColumnIndex(_cursor, "customerRatingValue");
          final int _cursorIndexOfCustomerRatingComments = ViewModelScopes.getColumnIndex(_cursor, "customerRatingComments");
          final int _cursorIndexOfPushToken = ViewModelScopes.getColumnIndex(_cursor, "pushToken");
          final int _cursorIndexOfAlwaysShowVehicleInfoFields = ViewModelScopes.getColumnIndex(_cursor, "alwaysShowVehicleInfoFields");
          final int _cursorIndexOfCustomerNameEditingEnabled = ViewModelScopes.getColumnIndex(_cursor, "customerNameEditingEnabled");
          final int _cursorIndexOfPickupTypeSelectionEnabled = ViewModelScopes.getColumnIndex(_cursor, "pickupTypeSelectionEnabled");
          final int _cursorIndexOfRequireVehicleInfoIfVisible = ViewModelScopes.getColumnIndex(_cursor, "requireVehicleInfoIfVisible");
          final int _cursorIndexOfCurbsideLocalizedString = ViewModelScopes.getColumnIndex(_cursor, "curbsideLocalizedString");
          final int _cursorIndexOfPickupLocalizedString = ViewModelScopes.getColumnIndex(_cursor, "pickupLocalizedString");
          final int _cursorIndexOfLocationTrackingEnabled = ViewModelScopes.getColumnIndex(_cursor, "locationTrackingEnabled");
          final int _cursorIndexOfProjectAccentColor = ViewModelScopes.getColumnIndex(_cursor, "projectAccentColor");
          final int _cursorIndexOfProjectAccentTextColor = ViewModelScopes.getColumnIndex(_cursor, "projectAccentTextColor");
          final int _cursorIndexOfSpotIdentifier = ViewModelScopes.getColumnIndex(_cursor, "spotIdentifier");
          final int _cursorIndexOfSpotIdentifierEntryEnabled = ViewModelScopes.getColumnIndex(_cursor, "spotIdentifierEntryEnabled");
          final int _cursorIndexOfSpotIdentifierInputType = ViewModelScopes.getColumnIndex(_cursor, "spotIdentifierInputType");
          final int _cursorIndexOfWrongSiteDetectionEnabled = ViewModelScopes.getColumnIndex(_cursor, "wrongSiteDetectionEnabled");
          final int _cursorIndexOfDistanceFilteringDisabled = ViewModelScopes.getColumnIndex(_cursor, "distanceFilteringDisabled");
          final int _cursorIndexOfWrongSiteSearchRadius = ViewModelScopes.getColumnIndex(_cursor, "wrongSiteSearchRadius");
          final int _cursorIndexOfWrongSiteId = ViewModelScopes.getColumnIndex(_cursor, "wrongSiteId");
          final int _cursorIndexOfHandoffVehicleLocation = ViewModelScopes.getColumnIndex(_cursor, "handoffVehicleLocation");
          final int _cursorIndexOfEstimatedReadyAt = ViewModelScopes.getColumnIndex(_cursor, "estimatedReadyAt");
          final int _cursorIndexOfOrderFiredAt = ViewModelScopes.getColumnIndex(_cursor, "orderFiredAt");
          final int _cursorIndexOfLoyaltyProvider = ViewModelScopes.getColumnIndex(_cursor, "loyaltyProvider");
          final int _cursorIndexOfLoyaltyIdentifier = ViewModelScopes.getColumnIndex(_cursor, "loyaltyIdentifier");
          final int _cursorIndexOfOrderStatusLiveActivityEnabled = ViewModelScopes.getColumnIndex(_cursor, "orderStatusLiveActivityEnabled");
          // Embedded objects are stored with prefixed column names: pickup_window_ for the window,
          // site_ for the site, site_geofence_ for the geofence nested in the site, and customer_
          // for the customer.
          final int _cursorIndexOfStart = ViewModelScopes.getColumnIndex(_cursor, "pickup_window_start");
          final int _cursorIndexOfEnd = ViewModelScopes.getColumnIndex(_cursor, "pickup_window_end");
          // The site has its own appAuthId and id columns, distinct from the order's columns of
          // the same base names; the _1 suffix keeps the two sets of indexes apart.
          final int _cursorIndexOfAppAuthId_1 = ViewModelScopes.getColumnIndex(_cursor, "site_appAuthId");
          final int _cursorIndexOfId_1 = ViewModelScopes.getColumnIndex(_cursor, "site_id");
          final int _cursorIndexOfName = ViewModelScopes.getColumnIndex(_cursor, "site_name");
          final int _cursorIndexOfPhone = ViewModelScopes.getColumnIndex(_cursor, "site_phone");
          final int _cursorIndexOfStreetAddress = ViewModelScopes.getColumnIndex(_cursor, "site_streetAddress");
          final int _cursorIndexOfFullAddress = ViewModelScopes.getColumnIndex(_cursor, "site_fullAddress");
          final int _cursorIndexOfLocality = ViewModelScopes.getColumnIndex(_cursor, "site_locality");
          final int _cursorIndexOfRegion = ViewModelScopes.getColumnIndex(_cursor, "site_region");
          final int _cursorIndexOfCountry = ViewModelScopes.getColumnIndex(_cursor, "site_country");
          final int _cursorIndexOfPostalCode = ViewModelScopes.getColumnIndex(_cursor, "site_postalCode");
          final int _cursorIndexOfLatitude = ViewModelScopes.getColumnIndex(_cursor, "site_latitude");
          final int _cursorIndexOfLongitude = ViewModelScopes.getColumnIndex(_cursor, "site_longitude");
          final int _cursorIndexOfCoverPhotoUrl = ViewModelScopes.getColumnIndex(_cursor, "site_coverPhotoUrl");
          final int _cursorIndexOfIconUrl = ViewModelScopes.getColumnIndex(_cursor, "site_iconUrl");
          final int _cursorIndexOfInstructions = ViewModelScopes.getColumnIndex(_cursor, "site_instructions");
          final int _cursorIndexOfDescription = ViewModelScopes.getColumnIndex(_cursor, "site_description");
          final int _cursorIndexOfPartnerIdentifier_1 = ViewModelScopes.getColumnIndex(_cursor, "site_partnerIdentifier");
          final int _cursorIndexOfWrongSiteArrivalRadius = ViewModelScopes.getColumnIndex(_cursor, "site_wrongSiteArrivalRadius");
          final int _cursorIndexOfOperationalStatus = ViewModelScopes.getColumnIndex(_cursor, "site_operationalStatus");
          final int _cursorIndexOfPrearrivalSeconds = ViewModelScopes.getColumnIndex(_cursor, "site_prearrivalSeconds");
          final int _cursorIndexOfPickupConfig = ViewModelScopes.getColumnIndex(_cursor, "site_pickupConfig");
          final int _cursorIndexOfDistanceMeters = ViewModelScopes.getColumnIndex(_cursor, "site_distanceMeters");
          final int _cursorIndexOfLatitude_1 = ViewModelScopes.getColumnIndex(_cursor, "site_geofence_latitude");
          final int _cursorIndexOfLongitude_1 = ViewModelScopes.getColumnIndex(_cursor, "site_geofence_longitude");
          final int _cursorIndexOfRadiusMeters = ViewModelScopes.getColumnIndex(_cursor, "site_geofence_radius");
          final int _cursorIndexOfName_1 = ViewModelScopes.getColumnIndex(_cursor, "customer_name");
          final int _cursorIndexOfPhone_1 = ViewModelScopes.getColumnIndex(_cursor, "customer_phone");
          final int _cursorIndexOfCarType = ViewModelScopes.getColumnIndex(_cursor, "customer_carType");
          final int _cursorIndexOfCarColor = ViewModelScopes.getColumnIndex(_cursor, "customer_carColor");
          final int _cursorIndexOfLicensePlate = ViewModelScopes.getColumnIndex(_cursor, "customer_licensePlate");
          final Order _result;
          // The query is expected to match at most one row; only the first row is read, and any
          // further rows are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpAppAuthId;
            // appAuthId, id, customerState and state are read without a null check.
            _tmpAppAuthId = _cursor.getString(_cursorIndexOfAppAuthId);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final Instant _tmpCreatedAt;
            _tmpCreatedAt = getRoomConverters(OrderDao_Impl.this).toInstant(_tmp);
            // createdAt must convert to a non-null Instant; a null column or a converter result of
            // null throws IllegalStateException, and that exception escapes from call() after the
            // finally block closes the cursor.
            if (_tmpCreatedAt == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfArrivedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfArrivedAt);
            }
            final Instant _tmpArrivedAt;
            _tmpArrivedAt = getRoomConverters(OrderDao_Impl.this).toInstant(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Instant _tmpUpdatedAt;
            _tmpUpdatedAt = getRoomConverters(OrderDao_Impl.this).toInstant(_tmp_2);
            // updatedAt is required in the same way as createdAt, while arrivedAt, redeemedAt,
            // etaAt, estimatedReadyAt and orderFiredAt pass null through unchecked.
            if (_tmpUpdatedAt == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRedeemedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfRedeemedAt);
            }
            final Instant _tmpRedeemedAt;
            _tmpRedeemedAt = getRoomConverters(OrderDao_Impl.this).toInstant(_tmp_3);
            final String _tmpCustomerState;
            // customerState is read as a string without a null check, in contrast to the nullable
            // text columns around it.
            _tmpCustomerState = _cursor.getString(_cursorIndexOfCustomerState);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfEtaAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfEtaAt);
            }
            final Instant _tmpEtaAt;
            _tmpEtaAt = getRoomConverters(OrderDao_Impl.this).toInstant(_tmp_4);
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
            // Nullable integers use Integer so that a SQL NULL stays null instead of becoming 0;
            // the same pattern applies to wrongSiteId and the site's distanceMeters.
            final Integer _tmpCustomerRatingValue;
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
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfAlwaysShowVehicleInfoFields);
            // Booleans are stored as integers: any nonzero value, such as 1 or -1, reads as true
            // and only 0 reads as false.
            _tmpAlwaysShowVehicleInfoFields = _tmp_5 != 0;
            final boolean _tmpCustomerNameEditingEnabled;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfCustomerNameEditingEnabled);
            _tmpCustomerNameEditingEnabled = _tmp_6 != 0;
            final boolean _tmpPickupTypeSelectionEnabled;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPickupTypeSelectionEnabled);
            _tmpPickupTypeSelectionEnabled = _tmp_7 != 0;
            final boolean _tmpRequireVehicleInfoIfVisible;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfRequireVehicleInfoIfVisible);
            _tmpRequireVehicleInfoIfVisible = _tmp_8 != 0;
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
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfLocationTrackingEnabled);
            _tmpLocationTrackingEnabled = _tmp_9 != 0;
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
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfSpotIdentifierEntryEnabled);
            _tmpSpotIdentifierEntryEnabled = _tmp_10 != 0;
            // The spot identifier input type is read without a null check and handed to the
            // converter as is, so how a null column maps depends on toInputType.
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfSpotIdentifierInputType);
            final InputType _tmpSpotIdentifierInputType;
            _tmpSpotIdentifierInputType = getRoomConverters(OrderDao_Impl.this).toInputType(_tmp_11);
            final boolean _tmpWrongSiteDetectionEnabled;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfWrongSiteDetectionEnabled);
            _tmpWrongSiteDetectionEnabled = _tmp_12 != 0;
            final boolean _tmpDistanceFilteringDisabled;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfDistanceFilteringDisabled);
            _tmpDistanceFilteringDisabled = _tmp_13 != 0;
            final double _tmpWrongSiteSearchRadius;
            // The search radius is read as a primitive double with no null check, so it is never
            // null in the result.
            _tmpWrongSiteSearchRadius = _cursor.getDouble(_cursorIndexOfWrongSiteSearchRadius);
            final Integer _tmpWrongSiteId;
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
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfEstimatedReadyAt)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfEstimatedReadyAt);
            }
            final Instant _tmpEstimatedReadyAt;
            _tmpEstimatedReadyAt = getRoomConverters(OrderDao_Impl.this).toInstant(_tmp_14);
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfOrderFiredAt)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfOrderFiredAt);
            }
            final Instant _tmpOrderFiredAt;
            _tmpOrderFiredAt = getRoomConverters(OrderDao_Impl.this).toInstant(_tmp_15);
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
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfOrderStatusLiveActivityEnabled);
            _tmpOrderStatusLiveActivityEnabled = _tmp_16 != 0;
            final PickupWindow _tmpPickupWindow;
            // The pickup window is null only when both start and end columns are null; if just one
            // is null the object is still built, and the matching check below throws, so a
            // half-filled window fails the whole query rather than yielding a partial window.
            if ((_cursor.isNull(_cursorIndexOfStart) && _cursor.isNull(_cursorIndexOfEnd))) {
              _tmpPickupWindow = null;
            } else {
              final String _tmp_17;
              if (_cursor.isNull(_cursorIndexOfStart)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getString(_cursorIndexOfStart);
              }
              final Instant _tmpStart;
              // A null start or end column reaches the converter as null; a null result there
              // throws, even though the window as a whole is not null.
              _tmpStart = getRoomConverters(OrderDao_Impl.this).toInstant(_tmp_17);
              if (_tmpStart == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              }
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfEnd)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfEnd);
              }
              final Instant _tmpEnd;
              _tmpEnd = getRoomConverters(OrderDao_Impl.this).toInstant(_tmp_18);
              if (_tmpEnd == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              }
              // The window is built only from two non-null Instants, so a PickupWindow returned
              // here always has both bounds.
              _tmpPickupWindow = new PickupWindow(_tmpStart,_tmpEnd);
            }
            final String _tmpAppAuthId_1;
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
            // The arrival radius, operational status and prearrival seconds are read without null
            // checks.
            _tmpWrongSiteArrivalRadius = _cursor.getDouble(_cursorIndexOfWrongSiteArrivalRadius);
            final String _tmpOperationalStatus;
            _tmpOperationalStatus = _cursor.getString(_cursorIndexOfOperationalStatus);
            final int _tmpPrearrivalSeconds;
            _tmpPrearrivalSeconds = _cursor.getInt(_cursorIndexOfPrearrivalSeconds);
            final String _tmp_19;
            // The pickup config is stored as a string and turned into a PickupConfig object by the
            // converter; no null check is made before the conversion.
            _tmp_19 = _cursor.getString(_cursorIndexOfPickupConfig);
            final PickupConfig _tmpPickupConfig;
            _tmpPickupConfig = getRoomConverters(OrderDao_Impl.this).toPickupConfig(_tmp_19);
            final Integer _tmpDistanceMeters;
            if (_cursor.isNull(_cursorIndexOfDistanceMeters)) {
              _tmpDistanceMeters = null;
            } else {
              _tmpDistanceMeters = _cursor.getInt(_cursorIndexOfDistanceMeters);
            }
            final CircularRegion _tmpGeofence;
            // The geofence is null only when latitude, longitude and radius are all null; if any
            // one is present, all three are read as numbers, so a stored latitude of 40.0 with
            // null longitude and radius yields a region at (40.0, 0.0) with radius 0.
            if ((_cursor.isNull(_cursorIndexOfLatitude_1) && _cursor.isNull(_cursorIndexOfLongitude_1) && _cursor.isNull(_cursorIndexOfRadiusMeters))) {
              _tmpGeofence = null;
            } else {
              final double _tmpLatitude_1;
              // The geofence coordinates are read as primitives, so an individual null column
              // inside a partly filled region is treated as zero.
              _tmpLatitude_1 = _cursor.getDouble(_cursorIndexOfLatitude_1);
              final double _tmpLongitude_1;
              _tmpLongitude_1 = _cursor.getDouble(_cursorIndexOfLongitude_1);
              final float _tmpRadiusMeters;
              _tmpRadiusMeters = _cursor.getFloat(_cursorIndexOfRadiusMeters);
              _tmpGeofence = new CircularRegion(_tmpLatitude_1,_tmpLongitude_1,_tmpRadiusMeters);
            }
            final Site _tmpSite;
            // The site is always built once a row exists, even if all of its nullable columns are
            // null.
            _tmpSite = new Site(_tmpAppAuthId_1,_tmpId_1,_tmpName,_tmpPhone,_tmpStreetAddress,_tmpFullAddress,_tmpLocality,_tmpRegion,_tmpCountry,_tmpPostalCode,_tmpLatitude,_tmpLongitude,_tmpCoverPhotoUrl,_tmpIconUrl,_tmpInstructions,_tmpDescription,_tmpPartnerIdentifier_1,_tmpGeofence,_tmpWrongSiteArrivalRadius,_tmpOperationalStatus,_tmpPrearrivalSeconds,_tmpPickupConfig,_tmpDistanceMeters);
            final String _tmpName_1;
            // The customer name, car type, car color and license plate are read without null
            // checks, while the customer phone is checked for null.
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
            final CustomerInfo _tmpCustomer;
            // The customer is always built once a row exists; there is no all-null check like the
            // ones for the window and the geofence.
            _tmpCustomer = new CustomerInfo(_tmpName_1,_tmpPhone_1,_tmpCarType,_tmpCarColor,_tmpLicensePlate);
            // The arguments must follow the Order constructor's parameter order, which is not the
            // column order used above: the pickup window, pickup type, site and customer are
            // passed between customerId and the rating fields.
            _result = new Order(_tmpAppAuthId,_tmpId,_tmpType,_tmpCreatedAt,_tmpArrivedAt,_tmpUpdatedAt,_tmpRedeemedAt,_tmpCustomerState,_tmpState,_tmpEtaAt,_tmpDisplayName,_tmpDisplayDetail,_tmpPartnerIdentifier,_tmpPartnerIdentifierForCustomer,_tmpPartnerIdentifierForCrew,_tmpRedemptionCode,_tmpCustomerId,_tmpPickupWindow,_tmpPickupType,_tmpSite,_tmpCustomer,_tmpCustomerRatingValue,_tmpCustomerRatingComments,_tmpPushToken,_tmpAlwaysShowVehicleInfoFields,_tmpCustomerNameEditingEnabled,_tmpPickupTypeSelectionEnabled,_tmpRequireVehicleInfoIfVisible,_tmpCurbsideLocalizedString,_tmpPickupLocalizedString,_tmpLocationTrackingEnabled,_tmpProjectAccentColor,_tmpProjectAccentTextColor,_tmpSpotIdentifier,_tmpSpotIdentifierEntryEnabled,_tmpSpotIdentifierInputType,_tmpWrongSiteDetectionEnabled,_tmpDistanceFilteringDisabled,_tmpWrongSiteSearchRadius,_tmpWrongSiteId,_tmpHandoffVehicleLocation,_tmpEstimatedReadyAt,_tmpOrderFiredAt,_tmpLoyaltyProvider,_tmpLoyaltyIdentifier,_tmpOrderStatusLiveActivityEnabled);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

}
