package com.radiusnetworks.flybuy.sdk.data.room.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import com.bellavia.CoroutineScope;
import com.bellavia.QueryStatement;
import com.bellavia.ViewModelScopes;
import com.radiusnetworks.flybuy.sdk.data.common.InputType;
import com.radiusnetworks.flybuy.sdk.data.customer.CustomerInfo;
import com.radiusnetworks.flybuy.sdk.data.location.CircularRegion;
import com.radiusnetworks.flybuy.sdk.data.pickup_config.PickupConfig;
import com.radiusnetworks.flybuy.sdk.data.room.RoomConverters;
import com.radiusnetworks.flybuy.sdk.data.room.domain.Order;
import com.radiusnetworks.flybuy.sdk.data.room.domain.PickupWindow;
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site;

import java.time.Instant;

/**
 * Maps rows of the orders table to Order objects. Timestamps are stored as strings and turned into
 * Instant by the RoomConverters instance; the site, customer, pickup window and geofence fields
 * live in prefixed columns of the same row and are rebuilt as nested objects.
 */
public final class OrderDao_Impl implements OrderDao {
  private final RoomConverters __roomConverters = new RoomConverters();

  private final CoroutineScope __db;

  @Override
  public Order findOrderByRedemptionCode(String appAuthId, String redemptionCode) {
    // LIMIT 1 means that if several rows share the same appAuthId and redemptionCode, only one is
    // returned, and the query does not fix which one.
    final String _sql = "SELECT * FROM orders WHERE appAuthId = ? AND redemptionCode = ? LIMIT 1";
    // The 2 is the number of placeholders in the SQL. The acquired statement must be released in
    // the finally block below.
    final QueryStatement _statement = QueryStatement.acquire(2, _sql);
    // Bind indexes start at 1, not 0, and follow the order of the question marks: appAuthId first,
    // then redemptionCode.
    int _argIndex = 1;
    _statement.bindString(_argIndex, appAuthId);
    _argIndex = 2;
    _statement.bindString(_argIndex, redemptionCode);
    // This runs synchronously, so it must not be called while a suspending transaction is open on
    // this database.
    __db.assertNotSuspendingTransaction();
    // The false argument is passed through to the query helper unchanged. The cursor is closed in
    // the finally block on both the success path and the error path.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Columns are looked up by name rather than position, so the order of the table's columns
      // does not matter here. Each name below must match the stored column name exactly, including
      // the site_, customer_ and pickup_window_ prefixes.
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
      // The pickup window has no column of its own. It is stored as the two prefixed columns
      // pickup_window_start and pickup_window_end.
      final int _cursorIndexOfWindowStart = ViewModelScopes.getColumnIndex(_cursor, "pickup_window_start");
      final int _cursorIndexOfWindowEnd = ViewModelScopes.getColumnIndex(_cursor, "pickup_window_end");
      // The nested Site has its own appAuthId and id, read from site_appAuthId and site_id. These
      // are separate from the order's own columns with the same base names.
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
      // The geofence is stored flattened as the three site_geofence_ columns.
      final int _cursorIndexOfLatitude_1 = ViewModelScopes.getColumnIndex(_cursor, "site_geofence_latitude");
      final int _cursorIndexOfLongitude_1 = ViewModelScopes.getColumnIndex(_cursor, "site_geofence_longitude");
      final int _cursorIndexOfRadius = ViewModelScopes.getColumnIndex(_cursor, "site_geofence_radius");
      // Customer info is stored flattened under the customer_ prefix.
      final int _cursorIndexOfName_1 = ViewModelScopes.getColumnIndex(_cursor, "customer_name");
      final int _cursorIndexOfPhone_1 = ViewModelScopes.getColumnIndex(_cursor, "customer_phone");
      final int _cursorIndexOfCarType = ViewModelScopes.getColumnIndex(_cursor, "customer_carType");
      final int _cursorIndexOfCarColor = ViewModelScopes.getColumnIndex(_cursor, "customer_carColor");
      final int _cursorIndexOfLicensePlate = ViewModelScopes.getColumnIndex(_cursor, "customer_licensePlate");
      final Order _result;
      // Only the first row is read. An empty result skips all mapping and returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpAppAuthId;
        // This is read without a null check, so a NULL in the column passes straight into Order.
        _tmpAppAuthId = _cursor.getString(_cursorIndexOfAppAuthId);
        final int _tmpId;
        // getInt yields 0 for a NULL column, so a missing id would show up as 0.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final Instant _tmpCreatedAt;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        // createdAt is required. A NULL column, or a string the converter maps to null, throws
        // instead of producing an Order.
        _tmpCreatedAt = __roomConverters.toInstant(_tmp);
        if (_tmpCreatedAt == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
        }
        final Instant _tmpArrivedAt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfArrivedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfArrivedAt);
        }
        // arrivedAt is optional. A NULL column stays null in the Order.
        _tmpArrivedAt = __roomConverters.toInstant(_tmp_1);
        final Instant _tmpUpdatedAt;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        // updatedAt is required in the same way as createdAt and throws when it is missing.
        _tmpUpdatedAt = __roomConverters.toInstant(_tmp_2);
        if (_tmpUpdatedAt == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
        }
        final Instant _tmpRedeemedAt;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfRedeemedAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfRedeemedAt);
        }
        _tmpRedeemedAt = __roomConverters.toInstant(_tmp_3);
        final String _tmpCustomerState;
        // customerState and state are read without null checks, unlike the nullable text columns
        // around them.
        _tmpCustomerState = _cursor.getString(_cursorIndexOfCustomerState);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        final Instant _tmpEtaAt;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfEtaAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfEtaAt);
        }
        _tmpEtaAt = __roomConverters.toInstant(_tmp_4);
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
        final Integer _tmpCustomerRatingValue;
        if (_cursor.isNull(_cursorIndexOfCustomerRatingValue)) {
          _tmpCustomerRatingValue = null;
        } else {
          // The rating is kept as an Integer so that a NULL rating stays distinct from a rating of
          // 0.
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
        // Booleans are stored as integers. Any non-zero value reads as true, and a NULL reads as 0
        // and therefore false.
        _tmp_5 = _cursor.getInt(_cursorIndexOfAlwaysShowVehicleInfoFields);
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
        final InputType _tmpSpotIdentifierInputType;
        final String _tmp_11;
        // The raw string is passed to the converter even when the column is NULL. How a null or
        // unknown value maps to an InputType depends on toInputType.
        _tmp_11 = _cursor.getString(_cursorIndexOfSpotIdentifierInputType);
        _tmpSpotIdentifierInputType = __roomConverters.toInputType(_tmp_11);
        final boolean _tmpWrongSiteDetectionEnabled;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfWrongSiteDetectionEnabled);
        _tmpWrongSiteDetectionEnabled = _tmp_12 != 0;
        final boolean _tmpDistanceFilteringDisabled;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfDistanceFilteringDisabled);
        _tmpDistanceFilteringDisabled = _tmp_13 != 0;
        final double _tmpWrongSiteSearchRadius;
        // getDouble yields 0.0 for a NULL column, so a missing radius reads as 0.0.
        _tmpWrongSiteSearchRadius = _cursor.getDouble(_cursorIndexOfWrongSiteSearchRadius);
        final Integer _tmpWrongSiteId;
        if (_cursor.isNull(_cursorIndexOfWrongSiteId)) {
          _tmpWrongSiteId = null;
        } else {
          // Kept as an Integer so that "no wrong site" (null) stays distinct from a site id of 0.
          _tmpWrongSiteId = _cursor.getInt(_cursorIndexOfWrongSiteId);
        }
        final String _tmpHandoffVehicleLocation;
        if (_cursor.isNull(_cursorIndexOfHandoffVehicleLocation)) {
          _tmpHandoffVehicleLocation = null;
        } else {
          _tmpHandoffVehicleLocation = _cursor.getString(_cursorIndexOfHandoffVehicleLocation);
        }
        final Instant _tmpEstimatedReadyAt;
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfEstimatedReadyAt)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfEstimatedReadyAt);
        }
        _tmpEstimatedReadyAt = __roomConverters.toInstant(_tmp_14);
        final Instant _tmpOrderFiredAt;
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfOrderFiredAt)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfOrderFiredAt);
        }
        _tmpOrderFiredAt = __roomConverters.toInstant(_tmp_15);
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
        final PickupWindow _tmpWindow;
        // The window is treated as absent only when both columns are NULL. If exactly one of them
        // is NULL, the code goes into the else branch and the null check there throws.
        if (((_cursor.isNull(_cursorIndexOfWindowStart)) && (_cursor.isNull(_cursorIndexOfWindowEnd)))) {
          _tmpWindow = null;
        } else {
          final Instant _tmpStart;
          final String _tmp_17;
          if (_cursor.isNull(_cursorIndexOfWindowStart)) {
            _tmp_17 = null;
          } else {
            _tmp_17 = _cursor.getString(_cursorIndexOfWindowStart);
          }
          _tmpStart = __roomConverters.toInstant(_tmp_17);
          // Once the window is present, both start and end are required. For example, a start with
          // a NULL end throws instead of producing a half-open window.
          if (_tmpStart == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
          }
          final Instant _tmpEnd;
          final String _tmp_18;
          if (_cursor.isNull(_cursorIndexOfWindowEnd)) {
            _tmp_18 = null;
          } else {
            _tmp_18 = _cursor.getString(_cursorIndexOfWindowEnd);
          }
          _tmpEnd = __roomConverters.toInstant(_tmp_18);
          if (_tmpEnd == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
          }
          _tmpWindow = new PickupWindow(_tmpStart,_tmpEnd);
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
        _tmpWrongSiteArrivalRadius = _cursor.getDouble(_cursorIndexOfWrongSiteArrivalRadius);
        final String _tmpOperationalStatus;
        // operationalStatus is read without a null check.
        _tmpOperationalStatus = _cursor.getString(_cursorIndexOfOperationalStatus);
        final int _tmpPrearrivalSeconds;
        // prearrivalSeconds reads as 0 when the column is NULL.
        _tmpPrearrivalSeconds = _cursor.getInt(_cursorIndexOfPrearrivalSeconds);
        final PickupConfig _tmpPickupConfig;
        final String _tmp_19;
        // The stored string is converted to a PickupConfig by the converter. The column is not
        // checked for NULL before the call.
        _tmp_19 = _cursor.getString(_cursorIndexOfPickupConfig);
        _tmpPickupConfig = __roomConverters.toPickupConfig(_tmp_19);
        final Integer _tmpDistanceMeters;
        if (_cursor.isNull(_cursorIndexOfDistanceMeters)) {
          _tmpDistanceMeters = null;
        } else {
          // distanceMeters is kept nullable, so an unknown distance stays distinct from 0 metres.
          _tmpDistanceMeters = _cursor.getInt(_cursorIndexOfDistanceMeters);
        }
        final CircularRegion _tmpRegion_1;
        // The geofence is absent only when all three columns are NULL. If any one of them is set,
        // the NULL columns read as 0.0 or 0f, so for example a latitude alone produces a region at
        // longitude 0.0 with radius 0.
        if (((_cursor.isNull(_cursorIndexOfLatitude_1)) && (_cursor.isNull(_cursorIndexOfLongitude_1)) && (_cursor.isNull(_cursorIndexOfRadius)))) {
          _tmpRegion_1 = null;
        } else {
          final double _tmpRegion_1Latitude;
          _tmpRegion_1Latitude = _cursor.getDouble(_cursorIndexOfLatitude_1);
          final double _tmpRegion_1Longitude;
          _tmpRegion_1Longitude = _cursor.getDouble(_cursorIndexOfLongitude_1);
          final float _tmpRegion_1Radius;
          _tmpRegion_1Radius = _cursor.getFloat(_cursorIndexOfRadius);
          _tmpRegion_1 = new CircularRegion(_tmpRegion_1Latitude,_tmpRegion_1Longitude,_tmpRegion_1Radius);
        }
        // The Site constructor takes the geofence region (_tmpRegion_1) after the partner
        // identifier. It is a different value from the address region (_tmpRegion) passed earlier
        // in the argument list.
        final Site _tmpSite = new Site(_tmpAppAuthId_1,_tmpId_1,_tmpName,_tmpPhone,_tmpStreetAddress,_tmpFullAddress,_tmpLocality,_tmpRegion,_tmpCountry,_tmpPostalCode,_tmpLatitude,_tmpLongitude,_tmpCoverPhotoUrl,_tmpIconUrl,_tmpInstructions,_tmpDescription,_tmpPartnerIdentifier_1,_tmpRegion_1,_tmpWrongSiteArrivalRadius,_tmpOperationalStatus,_tmpPrearrivalSeconds,_tmpPickupConfig,_tmpDistanceMeters);
        final String _tmpName_1;
        // The customer name, car type, car color and license plate are read without null checks;
        // only the phone is treated as nullable.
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
        // CustomerInfo is always built, even when every customer_ column is NULL. Unlike the
        // window and geofence, it never becomes null.
        final CustomerInfo _tmpCustomerInfo = new CustomerInfo(_tmpName_1,_tmpPhone_1,_tmpCarType,_tmpCarColor,_tmpLicensePlate);
        // The argument order must match Order's constructor. The window, site and customer info go
        // in the middle of the list, not in the order their columns were read.
        _result = new Order(_tmpAppAuthId,_tmpId,_tmpType,_tmpCreatedAt,_tmpArrivedAt,_tmpUpdatedAt,_tmpRedeemedAt,_tmpCustomerState,_tmpState,_tmpEtaAt,_tmpDisplayName,_tmpDisplayDetail,_tmpPartnerIdentifier,_tmpPartnerIdentifierForCustomer,_tmpPartnerIdentifierForCrew,_tmpRedemptionCode,_tmpCustomerId,_tmpWindow,_tmpPickupType,_tmpSite,_tmpCustomerInfo,_tmpCustomerRatingValue,_tmpCustomerRatingComments,_tmpPushToken,_tmpAlwaysShowVehicleInfoFields,_tmpCustomerNameEditingEnabled,_tmpPickupTypeSelectionEnabled,_tmpRequireVehicleInfoIfVisible,_tmpCurbsideLocalizedString,_tmpPickupLocalizedString,_tmpLocationTrackingEnabled,_tmpProjectAccentColor,_tmpProjectAccentTextColor,_tmpSpotIdentifier,_tmpSpotIdentifierEntryEnabled,_tmpSpotIdentifierInputType,_tmpWrongSiteDetectionEnabled,_tmpDistanceFilteringDisabled,_tmpWrongSiteSearchRadius,_tmpWrongSiteId,_tmpHandoffVehicleLocation,_tmpEstimatedReadyAt,_tmpOrderFiredAt,_tmpLoyaltyProvider,_tmpLoyaltyIdentifier,_tmpOrderStatusLiveActivityEnabled);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first and the statement is released second. This runs even when a
      // required timestamp check throws.
      _cursor.close();
      _statement.release();
    }
  }
}
