package com.radiusnetworks.flybuy.sdk.data.room.dao;

import android.database.Cursor;

import com.bellavia.CursorUtil;
import com.bellavia.DBUtil;
import com.bellavia.QueryStatement;
import com.bellavia.RoomDatabase;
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
 * This class maps rows of the orders table, with their embedded pickup window, site, geofence and
 * customer columns, into Order objects.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderDao_Impl implements OrderDao {
    // This converter instance turns the stored strings back into Instant, InputType and
    // PickupConfig values for each row.
    private final RoomConverters __roomConverters = new RoomConverters();
    private final RoomDatabase __db;

// Finds the single order with this appAuthId and order id. Returns null when no row matches.
// Throws IllegalStateException when a required timestamp or pickup-window bound is missing, and
// throws when an expected column is absent from the result.
@Override
public Order findOrderByOrderId(final String appAuthId, final int orderId) {
    final String _sql = "SELECT * FROM orders WHERE appAuthId = ? AND id = ? LIMIT 1";
    // The statement is created with room for two arguments, which matches the two placeholders in
    // the query.
    final QueryStatement _statement = QueryStatement.acquire(2, _sql);
    int _argIndex = 1;
    // Arguments bind starting at index 1, in the order of the placeholders: appAuthId first, then
    // the order id.
    _statement.bindString(_argIndex, appAuthId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, orderId);
    // This check comes before the query, so the blocking read is refused on a connection that is
    // inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The final false argument means the query runs without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Every column index is resolved before the first row is read. A schema without one of these
      // names fails at this point, even when the query matches no rows.
      final int _cursorIndexOfAppAuthId = CursorUtil.getColumnIndexOrThrow(_cursor, "appAuthId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfArrivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivedAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfRedeemedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "redeemedAt");
      final int _cursorIndexOfCustomerState = CursorUtil.getColumnIndexOrThrow(_cursor, "customerState");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfEtaAt = CursorUtil.getColumnIndexOrThrow(_cursor, "etaAt");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfDisplayDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "displayDetail");
      final int _cursorIndexOfPartnerIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerIdentifier");
      final int _cursorIndexOfPartnerIdentifierForCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerIdentifierForCustomer");
      final int _cursorIndexOfPartnerIdentifierForCrew = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerIdentifierForCrew");
      final int _cursorIndexOfRedemptionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "redemptionCode");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfPickupType = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupType");
      final int _cursorIndexOfCustomerRatingValue = CursorUtil.getColumnIndexOrThrow(_cursor, "customerRatingValue");
      final int _cursorIndexOfCustomerRatingComments = CursorUtil.getColumnIndexOrThrow(_cursor, "customerRatingComments");
      final int _cursorIndexOfPushToken = CursorUtil.getColumnIndexOrThrow(_cursor, "pushToken");
      final int _cursorIndexOfAlwaysShowVehicleInfoFields = CursorUtil.getColumnIndexOrThrow(_cursor, "alwaysShowVehicleInfoFields");
      final int _cursorIndexOfCustomerNameEditingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customerNameEditingEnabled");
      final int _cursorIndexOfPickupTypeSelectionEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupTypeSelectionEnabled");
      final int _cursorIndexOfRequireVehicleInfoIfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "requireVehicleInfoIfVisible");
      final int _cursorIndexOfCurbsideLocalizedString = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideLocalizedString");
      final int _cursorIndexOfPickupLocalizedString = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupLocalizedString");
      final int _cursorIndexOfLocationTrackingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "locationTrackingEnabled");
      final int _cursorIndexOfProjectAccentColor = CursorUtil.getColumnIndexOrThrow(_cursor, "projectAccentColor");
      final int _cursorIndexOfProjectAccentTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "projectAccentTextColor");
      final int _cursorIndexOfSpotIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "spotIdentifier");
      final int _cursorIndexOfSpotIdentifierEntryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "spotIdentifierEntryEnabled");
      final int _cursorIndexOfSpotIdentifierInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "spotIdentifierInputType");
      final int _cursorIndexOfWrongSiteDetectionEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "wrongSiteDetectionEnabled");
      final int _cursorIndexOfDistanceFilteringDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceFilteringDisabled");
      final int _cursorIndexOfWrongSiteSearchRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "wrongSiteSearchRadius");
      final int _cursorIndexOfWrongSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "wrongSiteId");
      final int _cursorIndexOfHandoffVehicleLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "handoffVehicleLocation");
      final int _cursorIndexOfEstimatedReadyAt = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedReadyAt");
      final int _cursorIndexOfOrderFiredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "orderFiredAt");
      final int _cursorIndexOfLoyaltyProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "loyaltyProvider");
      final int _cursorIndexOfLoyaltyIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "loyaltyIdentifier");
      final int _cursorIndexOfOrderStatusLiveActivityEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatusLiveActivityEnabled");
      final int _cursorIndexOfPickupWindowStart = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_window_start");
      final int _cursorIndexOfPickupWindowEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_window_end");
      // The joined site and customer columns carry "site_" and "customer_" prefixes. This keeps
      // them apart from the order's own appAuthId, id, name and phone. The _1 suffixes on these
      // index variables mark the same kind of split between the order's fields and the site's or
      // customer's fields.
      final int _cursorIndexOfAppAuthId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "site_appAuthId");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "site_name");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "site_phone");
      final int _cursorIndexOfStreetAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "site_streetAddress");
      final int _cursorIndexOfFullAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "site_fullAddress");
      final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "site_locality");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "site_region");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "site_country");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "site_postalCode");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "site_latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "site_longitude");
      final int _cursorIndexOfCoverPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "site_coverPhotoUrl");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "site_iconUrl");
      final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "site_instructions");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "site_description");
      final int _cursorIndexOfPartnerIdentifier_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "site_partnerIdentifier");
      final int _cursorIndexOfWrongSiteArrivalRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "site_wrongSiteArrivalRadius");
      final int _cursorIndexOfOperationalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "site_operationalStatus");
      final int _cursorIndexOfPrearrivalSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "site_prearrivalSeconds");
      final int _cursorIndexOfPickupConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "site_pickupConfig");
      final int _cursorIndexOfDistanceMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "site_distanceMeters");
      // The nested geofence columns are prefixed twice, as "site_geofence_". Note that
      // "site_geofence_radius" maps to the radiusMeters value.
      final int _cursorIndexOfLatitude_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "site_geofence_latitude");
      final int _cursorIndexOfLongitude_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "site_geofence_longitude");
      final int _cursorIndexOfRadiusMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "site_geofence_radius");
      final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfPhone_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_phone");
      final int _cursorIndexOfCarType = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_carType");
      final int _cursorIndexOfCarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_carColor");
      final int _cursorIndexOfLicensePlate = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_licensePlate");
      final Order _result;
      // The query has LIMIT 1, so only the first row is read. An empty result leaves the Order as
      // null.
      if(_cursor.moveToFirst()) {
        final String _tmpAppAuthId;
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
        _tmpCreatedAt = __roomConverters.toInstant(_tmp);
        // createdAt must convert to a non-null Instant. A NULL column or a converter result of
        // null aborts the lookup with IllegalStateException instead of returning a partial Order.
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
        _tmpArrivedAt = __roomConverters.toInstant(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final Instant _tmpUpdatedAt;
        _tmpUpdatedAt = __roomConverters.toInstant(_tmp_2);
        // updatedAt has the same rule as createdAt, so a null here also throws. arrivedAt,
        // redeemedAt, etaAt, estimatedReadyAt and orderFiredAt have no such check and may stay
        // null.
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
        _tmpRedeemedAt = __roomConverters.toInstant(_tmp_3);
        final String _tmpCustomerState;
        // customerState and state are read without an isNull check. Unlike the nullable strings
        // above, a NULL in these columns is passed straight from getString into the Order.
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
        // The rating is boxed as an Integer, so a NULL column keeps its meaning as "no rating"
        // rather than 0.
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
        // Boolean flags are stored as integers, and any non-zero value reads as true. For example,
        // 1 or -1 gives true and 0 gives false. A NULL column also reads as false, because getInt
        // returns 0 for it here.
        final boolean _tmpAlwaysShowVehicleInfoFields;
        final int _tmp_5;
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
        // The input type is read with no isNull check and handed to the converter as it is.
        // Whatever the converter gives back for that string, including for a NULL column, goes
        // into the Order.
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfSpotIdentifierInputType);
        final InputType _tmpSpotIdentifierInputType;
        _tmpSpotIdentifierInputType = __roomConverters.toInputType(_tmp_11);
        final boolean _tmpWrongSiteDetectionEnabled;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfWrongSiteDetectionEnabled);
        _tmpWrongSiteDetectionEnabled = _tmp_12 != 0;
        final boolean _tmpDistanceFilteringDisabled;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfDistanceFilteringDisabled);
        _tmpDistanceFilteringDisabled = _tmp_13 != 0;
        // wrongSiteSearchRadius is a primitive double, so a NULL column comes back as 0.0 instead
        // of null.
        final double _tmpWrongSiteSearchRadius;
        _tmpWrongSiteSearchRadius = _cursor.getDouble(_cursorIndexOfWrongSiteSearchRadius);
        // wrongSiteId is boxed so that a NULL column is kept as null instead of collapsing to 0.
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
        _tmpEstimatedReadyAt = __roomConverters.toInstant(_tmp_14);
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfOrderFiredAt)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfOrderFiredAt);
        }
        final Instant _tmpOrderFiredAt;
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
        final PickupWindow _tmpPickupWindow;
        final boolean _tmp_17;
        // The pickup window is dropped only when both start and end are NULL. If just one of them
        // is NULL, the else branch runs and the null check on that side throws. A half-filled
        // window therefore fails the whole read rather than coming back as null.
        _tmp_17 = _cursor.isNull(_cursorIndexOfPickupWindowStart) && _cursor.isNull(_cursorIndexOfPickupWindowEnd);
        if (_tmp_17) {
          _tmpPickupWindow = null;
        } else {
          final Instant _tmpStart;
          final String _tmp_18;
          if (_cursor.isNull(_cursorIndexOfPickupWindowStart)) {
            _tmp_18 = null;
          } else {
            _tmp_18 = _cursor.getString(_cursorIndexOfPickupWindowStart);
          }
          _tmpStart = __roomConverters.toInstant(_tmp_18);
          if (_tmpStart == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
          }
          final Instant _tmpEnd;
          final String _tmp_19;
          if (_cursor.isNull(_cursorIndexOfPickupWindowEnd)) {
            _tmp_19 = null;
          } else {
            _tmp_19 = _cursor.getString(_cursorIndexOfPickupWindowEnd);
          }
          _tmpEnd = __roomConverters.toInstant(_tmp_19);
          if (_tmpEnd == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
          }
          _tmpPickupWindow = new PickupWindow(_tmpStart,_tmpEnd);
        }
        final Site _tmpSite;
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
        // The site's latitude and longitude are read as strings here. They are separate from the
        // geofence's double coordinates that are read further down.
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
        // wrongSiteArrivalRadius and prearrivalSeconds are primitives. A NULL in either column
        // silently becomes 0.
        final double _tmpWrongSiteArrivalRadius;
        _tmpWrongSiteArrivalRadius = _cursor.getDouble(_cursorIndexOfWrongSiteArrivalRadius);
        final String _tmpOperationalStatus;
        _tmpOperationalStatus = _cursor.getString(_cursorIndexOfOperationalStatus);
        final int _tmpPrearrivalSeconds;
        _tmpPrearrivalSeconds = _cursor.getInt(_cursorIndexOfPrearrivalSeconds);
        final String _tmp_20;
        // pickupConfig is stored as a string and rebuilt by the converter. Like the input type, it
        // has no isNull guard before conversion.
        _tmp_20 = _cursor.getString(_cursorIndexOfPickupConfig);
        final PickupConfig _tmpPickupConfig;
        _tmpPickupConfig = __roomConverters.toPickupConfig(_tmp_20);
        // distanceMeters is boxed as an Integer, so a NULL column stays null instead of reading as
        // 0.
        final Integer _tmpDistanceMeters;
        if (_cursor.isNull(_cursorIndexOfDistanceMeters)) {
          _tmpDistanceMeters = null;
        } else {
          _tmpDistanceMeters = _cursor.getInt(_cursorIndexOfDistanceMeters);
        }
        final CircularRegion _tmpGeofence;
        final boolean _tmp_21;
        // The geofence becomes null only when latitude, longitude and radius are all NULL. If only
        // some are NULL, the region is still built, and getDouble and getFloat read each NULL
        // column as 0. For example, a NULL radius with real coordinates gives a CircularRegion of
        // radius 0.0f.
        if (_cursor.isNull(_cursorIndexOfLatitude_1) && _cursor.isNull(_cursorIndexOfLongitude_1) && _cursor.isNull(_cursorIndexOfRadiusMeters)) {
          _tmp_21 = true;
        } else {
          _tmp_21 = false;
        }
        if (_tmp_21) {
          _tmpGeofence = null;
        } else {
          final double _tmpLatitude_1;
          _tmpLatitude_1 = _cursor.getDouble(_cursorIndexOfLatitude_1);
          final double _tmpLongitude_1;
          _tmpLongitude_1 = _cursor.getDouble(_cursorIndexOfLongitude_1);
          final float _tmpRadiusMeters;
          _tmpRadiusMeters = _cursor.getFloat(_cursorIndexOfRadiusMeters);
          _tmpGeofence = new CircularRegion(_tmpLatitude_1,_tmpLongitude_1,_tmpRadiusMeters);
        }
        // The argument order must match the Site constructor exactly. Note that the geofence goes
        // between partnerIdentifier and wrongSiteArrivalRadius, not in column order.
        _tmpSite = new Site(_tmpAppAuthId_1,_tmpId_1,_tmpName,_tmpPhone,_tmpStreetAddress,_tmpFullAddress,_tmpLocality,_tmpRegion,_tmpCountry,_tmpPostalCode,_tmpLatitude,_tmpLongitude,_tmpCoverPhotoUrl,_tmpIconUrl,_tmpInstructions,_tmpDescription,_tmpPartnerIdentifier_1,_tmpGeofence,_tmpWrongSiteArrivalRadius,_tmpOperationalStatus,_tmpPrearrivalSeconds,_tmpPickupConfig,_tmpDistanceMeters);
        final CustomerInfo _tmpCustomer;
        // The customer name, car type, car color and license plate are read without isNull checks.
        // Only the phone is guarded and kept as null.
        final String _tmpName_1;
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
        _tmpCustomer = new CustomerInfo(_tmpName_1,_tmpPhone_1,_tmpCarType,_tmpCarColor,_tmpLicensePlate);
        // The argument order must match the Order constructor exactly. In it, pickupWindow comes
        // after customerId, and site and customer come right after pickupType, which differs from
        // the order of the columns.
        _result = new Order(_tmpAppAuthId,_tmpId,_tmpType,_tmpCreatedAt,_tmpArrivedAt,_tmpUpdatedAt,_tmpRedeemedAt,_tmpCustomerState,_tmpState,_tmpEtaAt,_tmpDisplayName,_tmpDisplayDetail,_tmpPartnerIdentifier,_tmpPartnerIdentifierForCustomer,_tmpPartnerIdentifierForCrew,_tmpRedemptionCode,_tmpCustomerId,_tmpPickupWindow,_tmpPickupType,_tmpSite,_tmpCustomer,_tmpCustomerRatingValue,_tmpCustomerRatingComments,_tmpPushToken,_tmpAlwaysShowVehicleInfoFields,_tmpCustomerNameEditingEnabled,_tmpPickupTypeSelectionEnabled,_tmpRequireVehicleInfoIfVisible,_tmpCurbsideLocalizedString,_tmpPickupLocalizedString,_tmpLocationTrackingEnabled,_tmpProjectAccentColor,_tmpProjectAccentTextColor,_tmpSpotIdentifier,_tmpSpotIdentifierEntryEnabled,_tmpSpotIdentifierInputType,_tmpWrongSiteDetectionEnabled,_tmpDistanceFilteringDisabled,_tmpWrongSiteSearchRadius,_tmpWrongSiteId,_tmpHandoffVehicleLocation,_tmpEstimatedReadyAt,_tmpOrderFiredAt,_tmpLoyaltyProvider,_tmpLoyaltyIdentifier,_tmpOrderStatusLiveActivityEnabled);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
