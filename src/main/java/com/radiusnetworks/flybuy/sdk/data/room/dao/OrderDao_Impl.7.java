package com.radiusnetworks.flybuy.sdk.data.room.dao;

import android.database.Cursor;

import com.bellavia.ActionComposable;
import com.bellavia.Database;
import com.bellavia.DialogChannel;
import com.bellavia.OrderInsertionAdapter;
import com.bellavia.SharedStatement;
import com.bellavia.SqlStatement;
import com.bellavia.Statement;
import com.bellavia.ViewModelScopeProvider;
import com.radiusnetworks.flybuy.sdk.data.common.InputType;
import com.radiusnetworks.flybuy.sdk.data.customer.CustomerInfo;
import com.radiusnetworks.flybuy.sdk.data.location.CircularRegion;
import com.radiusnetworks.flybuy.sdk.data.pickup_config.PickupConfig;
import com.radiusnetworks.flybuy.sdk.data.room.domain.Order;
import com.radiusnetworks.flybuy.sdk.data.room.domain.PickupWindow;
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site;

import java.time.Instant;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes Order rows, along with the embedded site, customer, pickup window and geofence
 * columns stored in the same "orders" row. Every write goes through a database transaction.
 */
public final class OrderDao_Impl implements OrderDao {
  private final Database __db;

  private final OrderInsertionAdapter __insertionAdapterOfOrder;

  private final SharedStatement __preparedStmtOfNukeAll;

  @Override
  public DialogChannel getOrderByRedemptionCode(final String appAuthId,
      final String redemptionCode) {
    // LIMIT 1 keeps the result to at most one row, even if several orders share the same app auth
    // id and redemption code.
    final String _sql = "SELECT * FROM orders WHERE appAuthId = ? AND redemptionCode = ? LIMIT 1";
    final SqlStatement _statement = SqlStatement.acquire(2, _sql);
    int _argIndex = 1;
    // Bind positions start at 1 and follow the order of the placeholders: the app auth id first,
    // then the redemption code.
    _statement.bindString(_argIndex, appAuthId);
    _argIndex = 2;
    _statement.bindString(_argIndex, redemptionCode);
    // Returns an observable that re-runs this query each time the "orders" table is invalidated,
    // so callers see updates without asking again. The false flag means the query runs outside a
    // transaction. The bound statement is kept and reused on every re-run, and it is only released
    // when the callable is finalized.
    return __db.getInvalidationTracker().createLiveData(new String[] {"orders"}, false, new Callable<Order>() {
      @Override
      public Order call() throws Exception {
        // The query runs on the database each time it is invalidated. The false flag is passed
        // through to the query helper for every read.
        final Cursor _cursor = ActionComposable.query(OrderDao_Impl.getDb(OrderDao_Impl.this), _statement, false);
        try {
          // Each column index is looked up by name and throws if the column is missing. A renamed
          // or dropped column therefore fails on the first read, not as a silent wrong value.
          final int _cursorIndexOfAppAuthId = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "appAuthId");
          final int _cursorIndexOfId = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatedAt = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfArrivedAt = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "arrivedAt");
          final int _cursorIndexOfUpdatedAt = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfRedeemedAt = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "redeemedAt");
          final int _cursorIndexOfCustomerState = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "customerState");
          final int _cursorIndexOfState = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfEtaAt = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "etaAt");
          final int _cursorIndexOfDisplayName = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfDisplayDetail = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "displayDetail");
          final int _cursorIndexOfPartnerIdentifier = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "partnerIdentifier");
          final int _cursorIndexOfPartnerIdentifierForCustomer = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "partnerIdentifierForCustomer");
          final int _cursorIndexOfPartnerIdentifierForCrew = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "partnerIdentifierForCrew");
          final int _cursorIndexOfRedemptionCode = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "redemptionCode");
          final int _cursorIndexOfCustomerId = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "customerId");
          final int _cursorIndexOfPickupType = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "pickupType");
          final int _cursorIndexOfCustomerRatingValue = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "customerRatingValue");
          final int _cursorIndexOfCustomerRatingComments = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "customerRatingComments");
          final int _cursorIndexOfPushToken = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "pushToken");
          final int _cursorIndexOfAlwaysShowVehicleInfoFields = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "alwaysShowVehicleInfoFields");
          final int _cursorIndexOfCustomerNameEditingEnabled = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "customerNameEditingEnabled");
          final int _cursorIndexOfPickupTypeSelectionEnabled = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "pickupTypeSelectionEnabled");
          final int _cursorIndexOfRequireVehicleInfoIfVisible = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "requireVehicleInfoIfVisible");
          final int _cursorIndexOfCurbsideLocalizedString = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "curbsideLocalizedString");
          final int _cursorIndexOfPickupLocalizedString = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "pickupLocalizedString");
          final int _cursorIndexOfLocationTrackingEnabled = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "locationTrackingEnabled");
          final int _cursorIndexOfProjectAccentColor = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "projectAccentColor");
          final int _cursorIndexOfProjectAccentTextColor = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "projectAccentTextColor");
          final int _cursorIndexOfSpotIdentifier = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "spotIdentifier");
          final int _cursorIndexOfSpotIdentifierEntryEnabled = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "spotIdentifierEntryEnabled");
          final int _cursorIndexOfSpotIdentifierInputType = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "spotIdentifierInputType");
          final int _cursorIndexOfWrongSiteDetectionEnabled = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "wrongSiteDetectionEnabled");
          final int _cursorIndexOfDistanceFilteringDisabled = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "distanceFilteringDisabled");
          final int _cursorIndexOfWrongSiteSearchRadius = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "wrongSiteSearchRadius");
          final int _cursorIndexOfWrongSiteId = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "wrongSiteId");
          final int _cursorIndexOfHandoffVehicleLocation = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "handoffVehicleLocation");
          final int _cursorIndexOfEstimatedReadyAt = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "estimatedReadyAt");
          final int _cursorIndexOfOrderFiredAt = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "orderFiredAt");
          final int _cursorIndexOfLoyaltyProvider = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "loyaltyProvider");
          final int _cursorIndexOfLoyaltyIdentifier = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "loyaltyIdentifier");
          final int _cursorIndexOfOrderStatusLiveActivityEnabled = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "orderStatusLiveActivityEnabled");
          final int _cursorIndexOfStartDate = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "pickup_window_start");
          final int _cursorIndexOfEndDate = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "pickup_window_end");
          // The site fields live in the same row under a site_ prefix. Indexes that end in _1
          // belong to the nested site, so they do not clash with the order's own appAuthId, id,
          // name, phone and partnerIdentifier.
          final int _cursorIndexOfAppAuthId_1 = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "site_appAuthId");
          final int _cursorIndexOfId_1 = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "site_id");
          final int _cursorIndexOfName = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "site_name");
          final int _cursorIndexOfPhone = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "site_phone");
          final int _cursorIndexOfStreetAddress = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "site_streetAddress");
          final int _cursorIndexOfFullAddress = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "site_fullAddress");
          final int _cursorIndexOfLocality = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "site_locality");
          final int _cursorIndexOfRegion = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "site_region");
          final int _cursorIndexOfCountry = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "site_country");
          final int _cursorIndexOfPostalCode = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "site_postalCode");
          final int _cursorIndexOfLatitude = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "site_latitude");
          final int _cursorIndexOfLongitude = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "site_longitude");
          final int _cursorIndexOfCoverPhotoUrl = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "site_coverPhotoUrl");
          final int _cursorIndexOfIconUrl = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "site_iconUrl");
          final int _cursorIndexOfInstructions = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "site_instructions");
          final int _cursorIndexOfDescription = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "site_description");
          final int _cursorIndexOfPartnerIdentifier_1 = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "site_partnerIdentifier");
          final int _cursorIndexOfWrongSiteArrivalRadius = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "site_wrongSiteArrivalRadius");
          final int _cursorIndexOfOperationalStatus = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "site_operationalStatus");
          final int _cursorIndexOfPrearrivalSeconds = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "site_prearrivalSeconds");
          final int _cursorIndexOfPickupConfig = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "site_pickupConfig");
          final int _cursorIndexOfDistanceMeters = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "site_distanceMeters");
          final int _cursorIndexOfLatitude_1 = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "site_geofence_latitude");
          final int _cursorIndexOfLongitude_1 = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "site_geofence_longitude");
          final int _cursorIndexOfRadius = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "site_geofence_radius");
          final int _cursorIndexOfName_1 = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "customer_name");
          final int _cursorIndexOfPhone_1 = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "customer_phone");
          final int _cursorIndexOfCarType = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "customer_carType");
          final int _cursorIndexOfCarColor = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "customer_carColor");
          final int _cursorIndexOfLicensePlate = ViewModelScopeProvider.getColumnIndexOrThrow(_cursor, "customer_licensePlate");
          final Order _result;
          // Only the first row is read. When no order matches the app auth id and redemption code,
          // the observable emits null rather than throwing.
          if (_cursor.moveToFirst()) {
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
            final Instant _tmpCreatedAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // The timestamp is stored as text and turned into an Instant by the converter. The
            // null check runs after conversion, so it catches both an SQL NULL and a value the
            // converter returns as null.
            _tmpCreatedAt = OrderDao_Impl.getRoomConverters(OrderDao_Impl.this).toInstant(_tmp);
            // createdAt is required. A null column, or any string the converter maps to null,
            // throws here and aborts the emission for this row.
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
            _tmpArrivedAt = OrderDao_Impl.getRoomConverters(OrderDao_Impl.this).toInstant(_tmp_1);
            final Instant _tmpUpdatedAt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = OrderDao_Impl.getRoomConverters(OrderDao_Impl.this).toInstant(_tmp_2);
            // updatedAt is required in the same way as createdAt. arrivedAt and redeemedAt below
            // are optional and may stay null.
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
            _tmpRedeemedAt = OrderDao_Impl.getRoomConverters(OrderDao_Impl.this).toInstant(_tmp_3);
            final String _tmpCustomerState;
            // customerState and state are read with no isNull check, unlike the optional text
            // columns around them. These columns are therefore treated as non-null.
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
            _tmpEtaAt = OrderDao_Impl.getRoomConverters(OrderDao_Impl.this).toInstant(_tmp_4);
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
              // The rating value is boxed so it can stay null. Using getInt without the isNull
              // guard would turn a NULL into 0 and blur "no rating" with a rating of zero.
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
            // Booleans are stored as integers. Any nonzero value reads as true, so 1 and 2 are
            // both true and only 0 is false. An SQL NULL also reads as 0 through getInt, so it
            // becomes false.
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
            _tmp_11 = _cursor.getString(_cursorIndexOfSpotIdentifierInputType);
            // The spot identifier input type is read with no isNull check and passed straight to
            // the converter. The converter alone decides the result for a missing value.
            _tmpSpotIdentifierInputType = OrderDao_Impl.getRoomConverters(OrderDao_Impl.this).toInputType(_tmp_11);
            final boolean _tmpWrongSiteDetectionEnabled;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfWrongSiteDetectionEnabled);
            _tmpWrongSiteDetectionEnabled = _tmp_12 != 0;
            final boolean _tmpDistanceFilteringDisabled;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfDistanceFilteringDisabled);
            _tmpDistanceFilteringDisabled = _tmp_13 != 0;
            final double _tmpWrongSiteSearchRadius;
            // The wrong-site search radius is a primitive double with no null check. A NULL column
            // comes back as 0.0 instead of null.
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
            final Instant _tmpEstimatedReadyAt;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfEstimatedReadyAt)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfEstimatedReadyAt);
            }
            _tmpEstimatedReadyAt = OrderDao_Impl.getRoomConverters(OrderDao_Impl.this).toInstant(_tmp_14);
            final Instant _tmpOrderFiredAt;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfOrderFiredAt)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfOrderFiredAt);
            }
            _tmpOrderFiredAt = OrderDao_Impl.getRoomConverters(OrderDao_Impl.this).toInstant(_tmp_15);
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
            // The pickup window is null only when both the start and end columns are null. If just
            // one of them is null, the checks below throw, so a half-filled window fails the whole
            // read.
            if (_cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpPickupWindow = null;
            } else {
              final Instant _tmpStartDate;
              final String _tmp_17;
              if (_cursor.isNull(_cursorIndexOfStartDate)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getString(_cursorIndexOfStartDate);
              }
              _tmpStartDate = OrderDao_Impl.getRoomConverters(OrderDao_Impl.this).toInstant(_tmp_17);
              if (_tmpStartDate == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              }
              final Instant _tmpEndDate;
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfEndDate)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfEndDate);
              }
              _tmpEndDate = OrderDao_Impl.getRoomConverters(OrderDao_Impl.this).toInstant(_tmp_18);
              if (_tmpEndDate == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              }
              _tmpPickupWindow = new PickupWindow(_tmpStartDate,_tmpEndDate);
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
            // checks. NULL numbers read as zero.
            _tmpWrongSiteArrivalRadius = _cursor.getDouble(_cursorIndexOfWrongSiteArrivalRadius);
            final String _tmpOperationalStatus;
            _tmpOperationalStatus = _cursor.getString(_cursorIndexOfOperationalStatus);
            final int _tmpPrearrivalSeconds;
            _tmpPrearrivalSeconds = _cursor.getInt(_cursorIndexOfPrearrivalSeconds);
            final PickupConfig _tmpPickupConfig;
            final String _tmp_19;
            _tmp_19 = _cursor.getString(_cursorIndexOfPickupConfig);
            // The pickup config is kept as a single text column and rebuilt by the converter. It
            // is not spread across columns.
            _tmpPickupConfig = OrderDao_Impl.getRoomConverters(OrderDao_Impl.this).toPickupConfig(_tmp_19);
            final Integer _tmpDistanceMeters;
            if (_cursor.isNull(_cursorIndexOfDistanceMeters)) {
              _tmpDistanceMeters = null;
            } else {
              _tmpDistanceMeters = _cursor.getInt(_cursorIndexOfDistanceMeters);
            }
            final CircularRegion _tmpGeofence;
            // The geofence is null only when latitude, longitude and radius are all null. If only
            // some of them are null, getDouble and getFloat still run on those columns and no null
            // check is made, so a partial geofence is built rather than rejected.
            if (_cursor.isNull(_cursorIndexOfLatitude_1) && _cursor.isNull(_cursorIndexOfLongitude_1) && _cursor.isNull(_cursorIndexOfRadius)) {
              _tmpGeofence = null;
            } else {
              final double _tmpLatitude_1;
              _tmpLatitude_1 = _cursor.getDouble(_cursorIndexOfLatitude_1);
              final double _tmpLongitude_1;
              _tmpLongitude_1 = _cursor.getDouble(_cursorIndexOfLongitude_1);
              final float _tmpRadius;
              _tmpRadius = _cursor.getFloat(_cursorIndexOfRadius);
              _tmpGeofence = new CircularRegion(_tmpLatitude_1,_tmpLongitude_1,_tmpRadius);
            }
            final Site _tmpSite;
            // The argument order must match the Site constructor. Several neighbours have the same
            // type, such as the run of Strings, so a swap would compile but put data in the wrong
            // fields.
            _tmpSite = new Site(_tmpAppAuthId_1,_tmpId_1,_tmpName,_tmpPhone,_tmpStreetAddress,_tmpFullAddress,_tmpLocality,_tmpRegion,_tmpCountry,_tmpPostalCode,_tmpLatitude,_tmpLongitude,_tmpCoverPhotoUrl,_tmpIconUrl,_tmpInstructions,_tmpDescription,_tmpPartnerIdentifier_1,_tmpGeofence,_tmpWrongSiteArrivalRadius,_tmpOperationalStatus,_tmpPrearrivalSeconds,_tmpPickupConfig,_tmpDistanceMeters);
            final String _tmpName_1;
            // The customer name, car type, car colour and licence plate are read without null
            // checks. Only the phone is optional here.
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
            _tmpCustomer = new CustomerInfo(_tmpName_1,_tmpPhone_1,_tmpCarType,_tmpCarColor,_tmpLicensePlate);
            // This long positional call must match the Order constructor exactly. Many adjacent
            // arguments share a type, so a reordering would not be caught at compile time.
            _result = new Order(_tmpAppAuthId,_tmpId,_tmpType,_tmpCreatedAt,_tmpArrivedAt,_tmpUpdatedAt,_tmpRedeemedAt,_tmpCustomerState,_tmpState,_tmpEtaAt,_tmpDisplayName,_tmpDisplayDetail,_tmpPartnerIdentifier,_tmpPartnerIdentifierForCustomer,_tmpPartnerIdentifierForCrew,_tmpRedemptionCode,_tmpCustomerId,_tmpPickupWindow,_tmpPickupType,_tmpSite,_tmpCustomer,_tmpCustomerRatingValue,_tmpCustomerRatingComments,_tmpPushToken,_tmpAlwaysShowVehicleInfoFields,_tmpCustomerNameEditingEnabled,_tmpPickupTypeSelectionEnabled,_tmpRequireVehicleInfoIfVisible,_tmpCurbsideLocalizedString,_tmpPickupLocalizedString,_tmpLocationTrackingEnabled,_tmpProjectAccentColor,_tmpProjectAccentTextColor,_tmpSpotIdentifier,_tmpSpotIdentifierEntryEnabled,_tmpSpotIdentifierInputType,_tmpWrongSiteDetectionEnabled,_tmpDistanceFilteringDisabled,_tmpWrongSiteSearchRadius,_tmpWrongSiteId,_tmpHandoffVehicleLocation,_tmpEstimatedReadyAt,_tmpOrderFiredAt,_tmpLoyaltyProvider,_tmpLoyaltyIdentifier,_tmpOrderStatusLiveActivityEnabled);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even when a required-value check throws partway through the row.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The shared statement is released only here, because every re-run of the observable
        // reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public long insert(final Order order) {
    // This write must not run inside a suspending transaction, so the check fails fast in that
    // case. The insert itself is wrapped in its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id the insertion adapter reports for the new row.
      final long _result = __insertionAdapterOfOrder.insertAndReturnId(order);
      // Without marking the transaction successful, endTransaction would roll the insert back even
      // though it returned an id.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final Order... orders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per order, collected into a list by the insertion adapter. All rows are
      // written in a single transaction, so a failure partway rolls back the ones already
      // inserted.
      final List<Long> _result = __insertionAdapterOfOrder.insertAndReturnIdsList(orders);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final Order order) {
    // The interface default logic runs inside one transaction, so all of its steps commit together
    // or roll back together. Unlike insert, there is no suspending-transaction check here.
    __db.beginTransaction();
    try {
      // The insert-or-update decision is made by the default method in OrderDao. This wrapper only
      // supplies the transaction around it.
      OrderDao.DefaultImpls.insertOrUpdate(this, order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateAll(final Order... orders) {
    __db.beginTransaction();
    try {
      // The whole batch shares one transaction, so one bad order leaves none of the batch applied.
      OrderDao.DefaultImpls.insertOrUpdateAll(this, orders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeAll() {
    __db.assertNotSuspendingTransaction();
    // The prepared delete statement is taken from a shared holder. It must be handed back in the
    // outer finally, even if the transaction throws.
    final Statement _stmt = __preparedStmtOfNukeAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Deletes rows through the prepared statement held for nukeAll. Its row count is
        // discarded.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        // Ends the transaction whether or not the delete succeeded. If setTransactionSuccessful
        // was not reached, the delete is rolled back.
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfNukeAll.release(_stmt);
    }
  }
}
