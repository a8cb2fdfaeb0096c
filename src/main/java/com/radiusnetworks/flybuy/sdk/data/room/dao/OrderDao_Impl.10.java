package com.radiusnetworks.flybuy.sdk.data.room.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import kotlinx.coroutines.CoroutineScope;
import com.bellavia.EntityStatementAdapter;
import com.bellavia.ObservableField;
import com.bellavia.RoomQuery;
import com.bellavia.SharedStatement;
import com.bellavia.Statement;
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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderDao_Impl implements OrderDao {
  private final RoomConverters __roomConverters = new RoomConverters();

  private final CoroutineScope __db;

  private final EntityStatementAdapter __updateAdapterOfOrder;

  private final SharedStatement __preparedStmtOfUpdateStates;

  private final SharedStatement __preparedStmtOfUpdateOrderState;

  private final SharedStatement __preparedStmtOfUpdateLocationTracking;

  private final SharedStatement __preparedStmtOfUpdateCustomerRating;

  private final SharedStatement __preparedStmtOfUpdateSpotIdentifier;

  private final SharedStatement __preparedStmtOfUpdateEtaAt;

  private final SharedStatement __preparedStmtOfUpdateWrongSiteId;

  private final SharedStatement __preparedStmtOfUpdateEstimatedReadyAt;

  private final SharedStatement __preparedStmtOfUpdateOrderFiredAt;

  private final SharedStatement __preparedStmtOfUpdatePickupType;

  @Override
  public ObservableField unclaimed(final String appAuthId) {
    // At most one row is returned because of LIMIT 1, yet the result is still a list. Callers get
    // an empty list when no order for this appAuthId lacks a customerId, and a list of one
    // otherwise. The order of rows is not fixed, so which unclaimed order comes back is not
    // defined when several match.
    final RoomQuery _statement = RoomQuery.acquire(1, "SELECT * FROM orders WHERE appAuthId = ? AND customerId IS NULL LIMIT 1");
    int _argIndex = 1;
    _statement.bindString(_argIndex, appAuthId);
    // The result is observed on the "orders" table. Every write to that table, including the
    // single-column updates below, runs the callable again and issues a fresh list. The false flag
    // keeps the query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"orders"}, false, new Callable<List<Order>>() {
      @Override
      public List<Order> call() throws Exception {
        final Cursor _cursor = DBUtil.query(OrderDao_Impl.getDb(OrderDao_Impl.this), _statement, false);
        try {
          // All column indexes are looked up once before the loop, by name. This query uses SELECT
          // *, so a column renamed or removed in the schema fails here before any row is read.
          final int _cursorIndexOfAppAuthId = ViewModelScopes.getColumnIndexOrThrow(_cursor, "appAuthId");
          final int _cursorIndexOfId = ViewModelScopes.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = ViewModelScopes.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatedAt = ViewModelScopes.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfArrivedAt = ViewModelScopes.getColumnIndexOrThrow(_cursor, "arrivedAt");
          final int _cursorIndexOfUpdatedAt = ViewModelScopes.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfRedeemedAt = ViewModelScopes.getColumnIndexOrThrow(_cursor, "redeemedAt");
          final int _cursorIndexOfCustomerState = ViewModelScopes.getColumnIndexOrThrow(_cursor, "customerState");
          final int _cursorIndexOfState = ViewModelScopes.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfEtaAt = ViewModelScopes.getColumnIndexOrThrow(_cursor, "etaAt");
          final int _cursorIndexOfDisplayName = ViewModelScopes.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfDisplayDetail = ViewModelScopes.getColumnIndexOrThrow(_cursor, "displayDetail");
          final int _cursorIndexOfPartnerIdentifier = ViewModelScopes.getColumnIndexOrThrow(_cursor, "partnerIdentifier");
          final int _cursorIndexOfPartnerIdentifierForCustomer = ViewModelScopes.getColumnIndexOrThrow(_cursor, "partnerIdentifierForCustomer");
          final int _cursorIndexOfPartnerIdentifierForCrew = ViewModelScopes.getColumnIndexOrThrow(_cursor, "partnerIdentifierForCrew");
          final int _cursorIndexOfRedemptionCode = ViewModelScopes.getColumnIndexOrThrow(_cursor, "redemptionCode");
          final int _cursorIndexOfCustomerId = ViewModelScopes.getColumnIndexOrThrow(_cursor, "customerId");
          final int _cursorIndexOfPickupType = ViewModelScopes.getColumnIndexOrThrow(_cursor, "pickupType");
          final int _cursorIndexOfCustomerRatingValue = ViewModelScopes.getColumnIndexOrThrow(_cursor, "customerRatingValue");
          final int _cursorIndexOfCustomerRatingComments = ViewModelScopes.getColumnIndexOrThrow(_cursor, "customerRatingComments");
          final int _cursorIndexOfPushToken = ViewModelScopes.getColumnIndexOrThrow(_cursor, "pushToken");
          final int _cursorIndexOfAlwaysShowVehicleInfoFields = ViewModelScopes.getColumnIndexOrThrow(_cursor, "alwaysShowVehicleInfoFields");
          final int _cursorIndexOfCustomerNameEditingEnabled = ViewModelScopes.getColumnIndexOrThrow(_cursor, "customerNameEditingEnabled");
          final int _cursorIndexOfPickupTypeSelectionEnabled = ViewModelScopes.getColumnIndexOrThrow(_cursor, "pickupTypeSelectionEnabled");
          final int _cursorIndexOfRequireVehicleInfoIfVisible = ViewModelScopes.getColumnIndexOrThrow(_cursor, "requireVehicleInfoIfVisible");
          final int _cursorIndexOfCurbsideLocalizedString = ViewModelScopes.getColumnIndexOrThrow(_cursor, "curbsideLocalizedString");
          final int _cursorIndexOfPickupLocalizedString = ViewModelScopes.getColumnIndexOrThrow(_cursor, "pickupLocalizedString");
          final int _cursorIndexOfLocationTrackingEnabled = ViewModelScopes.getColumnIndexOrThrow(_cursor, "locationTrackingEnabled");
          final int _cursorIndexOfProjectAccentColor = ViewModelScopes.getColumnIndexOrThrow(_cursor, "projectAccentColor");
          final int _cursorIndexOfProjectAccentTextColor = ViewModelScopes.getColumnIndexOrThrow(_cursor, "projectAccentTextColor");
          final int _cursorIndexOfSpotIdentifier = ViewModelScopes.getColumnIndexOrThrow(_cursor, "spotIdentifier");
          final int _cursorIndexOfSpotIdentifierEntryEnabled = ViewModelScopes.getColumnIndexOrThrow(_cursor, "spotIdentifierEntryEnabled");
          final int _cursorIndexOfSpotIdentifierInputType = ViewModelScopes.getColumnIndexOrThrow(_cursor, "spotIdentifierInputType");
          final int _cursorIndexOfWrongSiteDetectionEnabled = ViewModelScopes.getColumnIndexOrThrow(_cursor, "wrongSiteDetectionEnabled");
          final int _cursorIndexOfDistanceFilteringDisabled = ViewModelScopes.getColumnIndexOrThrow(_cursor, "distanceFilteringDisabled");
          final int _cursorIndexOfWrongSiteSearchRadius = ViewModelScopes.getColumnIndexOrThrow(_cursor, "wrongSiteSearchRadius");
          final int _cursorIndexOfWrongSiteId = ViewModelScopes.getColumnIndexOrThrow(_cursor, "wrongSiteId");
          final int _cursorIndexOfHandoffVehicleLocation = ViewModelScopes.getColumnIndexOrThrow(_cursor, "handoffVehicleLocation");
          final int _cursorIndexOfEstimatedReadyAt = ViewModelScopes.getColumnIndexOrThrow(_cursor, "estimatedReadyAt");
          final int _cursorIndexOfOrderFiredAt = ViewModelScopes.getColumnIndexOrThrow(_cursor, "orderFiredAt");
          final int _cursorIndexOfLoyaltyProvider = ViewModelScopes.getColumnIndexOrThrow(_cursor, "loyaltyProvider");
          final int _cursorIndexOfLoyaltyIdentifier = ViewModelScopes.getColumnIndexOrThrow(_cursor, "loyaltyIdentifier");
          final int _cursorIndexOfOrderStatusLiveActivityEnabled = ViewModelScopes.getColumnIndexOrThrow(_cursor, "orderStatusLiveActivityEnabled");
          // The pickup window, site, geofence and customer columns carry the prefixes
          // pickup_window_, site_, site_geofence_ and customer_. These prefixes let the nested
          // objects share one flat row with the order's own fields. The site's own appAuthId and
          // id are read from separate columns and are not taken from the order's columns.
          final int _cursorIndexOfPickupWindowStart = ViewModelScopes.getColumnIndexOrThrow(_cursor, "pickup_window_start");
          final int _cursorIndexOfPickupWindowEnd = ViewModelScopes.getColumnIndexOrThrow(_cursor, "pickup_window_end");
          final int _cursorIndexOfAppAuthId_1 = ViewModelScopes.getColumnIndexOrThrow(_cursor, "site_appAuthId");
          final int _cursorIndexOfId_1 = ViewModelScopes.getColumnIndexOrThrow(_cursor, "site_id");
          final int _cursorIndexOfName = ViewModelScopes.getColumnIndexOrThrow(_cursor, "site_name");
          final int _cursorIndexOfPhone = ViewModelScopes.getColumnIndexOrThrow(_cursor, "site_phone");
          final int _cursorIndexOfStreetAddress = ViewModelScopes.getColumnIndexOrThrow(_cursor, "site_streetAddress");
          final int _cursorIndexOfFullAddress = ViewModelScopes.getColumnIndexOrThrow(_cursor, "site_fullAddress");
          final int _cursorIndexOfLocality = ViewModelScopes.getColumnIndexOrThrow(_cursor, "site_locality");
          final int _cursorIndexOfRegion = ViewModelScopes.getColumnIndexOrThrow(_cursor, "site_region");
          final int _cursorIndexOfCountry = ViewModelScopes.getColumnIndexOrThrow(_cursor, "site_country");
          final int _cursorIndexOfPostalCode = ViewModelScopes.getColumnIndexOrThrow(_cursor, "site_postalCode");
          final int _cursorIndexOfLatitude = ViewModelScopes.getColumnIndexOrThrow(_cursor, "site_latitude");
          final int _cursorIndexOfLongitude = ViewModelScopes.getColumnIndexOrThrow(_cursor, "site_longitude");
          final int _cursorIndexOfCoverPhotoUrl = ViewModelScopes.getColumnIndexOrThrow(_cursor, "site_coverPhotoUrl");
          final int _cursorIndexOfIconUrl = ViewModelScopes.getColumnIndexOrThrow(_cursor, "site_iconUrl");
          final int _cursorIndexOfInstructions = ViewModelScopes.getColumnIndexOrThrow(_cursor, "site_instructions");
          final int _cursorIndexOfDescription = ViewModelScopes.getColumnIndexOrThrow(_cursor, "site_description");
          final int _cursorIndexOfPartnerIdentifier_1 = ViewModelScopes.getColumnIndexOrThrow(_cursor, "site_partnerIdentifier");
          final int _cursorIndexOfWrongSiteArrivalRadius = ViewModelScopes.getColumnIndexOrThrow(_cursor, "site_wrongSiteArrivalRadius");
          final int _cursorIndexOfOperationalStatus = ViewModelScopes.getColumnIndexOrThrow(_cursor, "site_operationalStatus");
          final int _cursorIndexOfPrearrivalSeconds = ViewModelScopes.getColumnIndexOrThrow(_cursor, "site_prearrivalSeconds");
          final int _cursorIndexOfPickupConfig = ViewModelScopes.getColumnIndexOrThrow(_cursor, "site_pickupConfig");
          final int _cursorIndexOfDistanceMeters = ViewModelScopes.getColumnIndexOrThrow(_cursor, "site_distanceMeters");
          final int _cursorIndexOfLatitude_1 = ViewModelScopes.getColumnIndexOrThrow(_cursor, "site_geofence_latitude");
          final int _cursorIndexOfLongitude_1 = ViewModelScopes.getColumnIndexOrThrow(_cursor, "site_geofence_longitude");
          final int _cursorIndexOfRadius = ViewModelScopes.getColumnIndexOrThrow(_cursor, "site_geofence_radius");
          final int _cursorIndexOfName_1 = ViewModelScopes.getColumnIndexOrThrow(_cursor, "customer_name");
          final int _cursorIndexOfPhone_1 = ViewModelScopes.getColumnIndexOrThrow(_cursor, "customer_phone");
          final int _cursorIndexOfCarType = ViewModelScopes.getColumnIndexOrThrow(_cursor, "customer_carType");
          final int _cursorIndexOfCarColor = ViewModelScopes.getColumnIndexOrThrow(_cursor, "customer_carColor");
          final int _cursorIndexOfLicensePlate = ViewModelScopes.getColumnIndexOrThrow(_cursor, "customer_licensePlate");
          // The list is sized from the cursor's count. With LIMIT 1 that count is at most one.
          final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Order _item;
            final String _tmpAppAuthId;
            // appAuthId, id, customerState and state are read with no NULL check. A NULL string
            // column therefore passes straight through as null, and a NULL id reads as 0.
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
            _tmpCreatedAt = OrderDao_Impl.getRoomConverters(OrderDao_Impl.this).toInstant(_tmp);
            // createdAt must convert to a non-null Instant. A NULL column, or a string the
            // converter maps to null, ends the whole load with this exception rather than skipping
            // the row.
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
            // updatedAt has the same non-null rule as createdAt. One bad row fails the query for
            // every observer of the result.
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
            // customerState and state are passed on as stored. No conversion or validation is
            // applied to them here.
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
            // Nullable integer columns are boxed so that NULL stays distinct from 0. This applies
            // to the rating, wrongSiteId and distanceMeters.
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
            // Boolean flags are stored as integers. Any non-zero value reads as true, and a NULL
            // column reads as 0 and so as false.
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
            final InputType _tmpSpotIdentifierInputType;
            final String _tmp_11;
            // The input type column is read without a NULL check. How a missing or unknown value
            // is turned into an InputType depends entirely on the converter.
            _tmp_11 = _cursor.getString(_cursorIndexOfSpotIdentifierInputType);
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
            // wrongSiteSearchRadius, wrongSiteArrivalRadius and prearrivalSeconds are primitives.
            // A NULL in any of them reads as 0, not as "unset".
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
            // The pickup window is rebuilt only when at least one of its two columns holds a
            // value. When both are NULL the order gets no window at all. When only one is NULL,
            // the matching check below throws, so a half-filled window stops the whole query
            // instead of producing a partial object.
            if (_cursor.isNull(_cursorIndexOfPickupWindowStart) && _cursor.isNull(_cursorIndexOfPickupWindowEnd)) {
              _tmpPickupWindow = null;
            } else {
              final Instant _tmpStart;
              final String _tmp_17;
              if (_cursor.isNull(_cursorIndexOfPickupWindowStart)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getString(_cursorIndexOfPickupWindowStart);
              }
              _tmpStart = OrderDao_Impl.getRoomConverters(OrderDao_Impl.this).toInstant(_tmp_17);
              // Both ends of the window are required once the window exists. Reaching here with a
              // NULL start means the row holds an end time but no start.
              if (_tmpStart == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              }
              final Instant _tmpEnd;
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfPickupWindowEnd)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfPickupWindowEnd);
              }
              _tmpEnd = OrderDao_Impl.getRoomConverters(OrderDao_Impl.this).toInstant(_tmp_18);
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
            // The site latitude and longitude here are kept as strings. The geofence coordinates
            // further down are read as doubles, so the two pairs are not interchangeable.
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
            _tmpOperationalStatus = _cursor.getString(_cursorIndexOfOperationalStatus);
            final int _tmpPrearrivalSeconds;
            _tmpPrearrivalSeconds = _cursor.getInt(_cursorIndexOfPrearrivalSeconds);
            final PickupConfig _tmpPickupConfig;
            final String _tmp_19;
            // pickupConfig is one text column decoded by the converter. It is not checked for NULL
            // first, so a missing value is handed to the converter as null.
            _tmp_19 = _cursor.getString(_cursorIndexOfPickupConfig);
            _tmpPickupConfig = OrderDao_Impl.getRoomConverters(OrderDao_Impl.this).toPickupConfig(_tmp_19);
            final Integer _tmpDistanceMeters;
            if (_cursor.isNull(_cursorIndexOfDistanceMeters)) {
              _tmpDistanceMeters = null;
            } else {
              _tmpDistanceMeters = _cursor.getInt(_cursorIndexOfDistanceMeters);
            }
            final CircularRegion _tmpGeofence;
            // The geofence is dropped only when all three of its columns are NULL. If any one of
            // them holds a value, the other two are read with getDouble and getFloat anyway, so a
            // NULL latitude, longitude or radius becomes 0 rather than being rejected.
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
            // The Site constructor also takes arguments by position. Note that the geofence comes
            // before wrongSiteArrivalRadius here, which is not the order in which the columns are
            // read.
            _tmpSite = new Site(_tmpAppAuthId_1,_tmpId_1,_tmpName,_tmpPhone,_tmpStreetAddress,_tmpFullAddress,_tmpLocality,_tmpRegion,_tmpCountry,_tmpPostalCode,_tmpLatitude,_tmpLongitude,_tmpCoverPhotoUrl,_tmpIconUrl,_tmpInstructions,_tmpDescription,_tmpPartnerIdentifier_1,_tmpGeofence,_tmpWrongSiteArrivalRadius,_tmpOperationalStatus,_tmpPrearrivalSeconds,_tmpPickupConfig,_tmpDistanceMeters);
            final CustomerInfo _tmpCustomerInfo;
            final String _tmpName_1;
            // The customer name, car type, car colour and plate are read without NULL checks. Only
            // phone is treated as optional here.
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
            _tmpCustomerInfo = new CustomerInfo(_tmpName_1,_tmpPhone_1,_tmpCarType,_tmpCarColor,_tmpLicensePlate);
            // Arguments are passed by position, so their order must match the Order constructor
            // exactly. The pickup window, site and customer info sit in the middle of the list,
            // not at the end. Swapping two neighbouring String arguments would still compile and
            // silently store values in the wrong fields.
            _item = new Order(_tmpAppAuthId,_tmpId,_tmpType,_tmpCreatedAt,_tmpArrivedAt,_tmpUpdatedAt,_tmpRedeemedAt,_tmpCustomerState,_tmpState,_tmpEtaAt,_tmpDisplayName,_tmpDisplayDetail,_tmpPartnerIdentifier,_tmpPartnerIdentifierForCustomer,_tmpPartnerIdentifierForCrew,_tmpRedemptionCode,_tmpCustomerId,_tmpPickupWindow,_tmpPickupType,_tmpSite,_tmpCustomerInfo,_tmpCustomerRatingValue,_tmpCustomerRatingComments,_tmpPushToken,_tmpAlwaysShowVehicleInfoFields,_tmpCustomerNameEditingEnabled,_tmpPickupTypeSelectionEnabled,_tmpRequireVehicleInfoIfVisible,_tmpCurbsideLocalizedString,_tmpPickupLocalizedString,_tmpLocationTrackingEnabled,_tmpProjectAccentColor,_tmpProjectAccentTextColor,_tmpSpotIdentifier,_tmpSpotIdentifierEntryEnabled,_tmpSpotIdentifierInputType,_tmpWrongSiteDetectionEnabled,_tmpDistanceFilteringDisabled,_tmpWrongSiteSearchRadius,_tmpWrongSiteId,_tmpHandoffVehicleLocation,_tmpEstimatedReadyAt,_tmpOrderFiredAt,_tmpLoyaltyProvider,_tmpLoyaltyIdentifier,_tmpOrderStatusLiveActivityEnabled);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if a row fails one of the non-null checks. This keeps a
          // thrown exception from leaking the cursor.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The bound query is released only when this callable is finalized, not after each run. It
        // has to outlive every re-run triggered by table changes, because each run reuses the same
        // bound appAuthId.
        _statement.release();
      }
    });
  }

  @Override
  public void update(final Order order) {
    // This call must not run inside a suspending transaction; the check rejects that before any
    // write. The update itself runs in its own transaction, so a failure in the adapter leaves
    // nothing half-written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfOrder.handle(order);
      // The transaction is only marked successful once the adapter has returned. If the adapter
      // throws, endTransaction in the finally block rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final Order... orders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfOrder.handleMultiple(orders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateCustomerRating(final int orderId, final int rating, final String comment) {
    __db.assertNotSuspendingTransaction();
    final Statement _stmt = __preparedStmtOfUpdateCustomerRating.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, rating);
    _argIndex = 2;
    // A null comment is stored as SQL NULL, which clears any earlier comment.
    if (comment == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, comment);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, orderId);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The shared statement is released in the outer finally block. That keeps it returned to the
      // pool even when beginTransaction or the update throws, and the release happens after the
      // transaction has ended.
      __preparedStmtOfUpdateCustomerRating.release(_stmt);
    }
  }

  @Override
  public int updateEstimatedReadyAt(final int orderId, final Instant estimatedReadyAt) {
    __db.assertNotSuspendingTransaction();
    final Statement _stmt = __preparedStmtOfUpdateEstimatedReadyAt.acquire();
    int _argIndex = 1;
    final String _tmp = __roomConverters.fromInstant(estimatedReadyAt);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, orderId);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateEstimatedReadyAt.release(_stmt);
    }
  }

  @Override
  public int updateEtaAt(final int orderId, final Instant etaAt) {
    __db.assertNotSuspendingTransaction();
    final Statement _stmt = __preparedStmtOfUpdateEtaAt.acquire();
    int _argIndex = 1;
    final String _tmp = __roomConverters.fromInstant(etaAt);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, orderId);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateEtaAt.release(_stmt);
    }
  }

  @Override
  public int updateLocationTracking(final int orderId, final boolean enabled) {
    __db.assertNotSuspendingTransaction();
    final Statement _stmt = __preparedStmtOfUpdateLocationTracking.acquire();
    int _argIndex = 1;
    // The flag is stored as 1 or 0 to match how boolean columns are read back, where any non-zero
    // value means true.
    final int _tmp = enabled ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, orderId);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateLocationTracking.release(_stmt);
    }
  }

  @Override
  public int updateOrderFiredAt(final int orderId, final Instant orderFiredAt) {
    __db.assertNotSuspendingTransaction();
    final Statement _stmt = __preparedStmtOfUpdateOrderFiredAt.acquire();
    int _argIndex = 1;
    final String _tmp = __roomConverters.fromInstant(orderFiredAt);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, orderId);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateOrderFiredAt.release(_stmt);
    }
  }

  @Override
  public int updateOrderState(final int orderId, final String state) {
    __db.assertNotSuspendingTransaction();
    final Statement _stmt = __preparedStmtOfUpdateOrderState.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, state);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, orderId);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateOrderState.release(_stmt);
    }
  }

  @Override
  public int updatePickupType(final int orderId, final String pickupType,
      final String handoffVehicleLocation, final String licensePlate, final String carType,
      final String carColor) {
    __db.assertNotSuspendingTransaction();
    final Statement _stmt = __preparedStmtOfUpdatePickupType.acquire();
    int _argIndex = 1;
    if (pickupType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pickupType);
    }
    _argIndex = 2;
    if (handoffVehicleLocation == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, handoffVehicleLocation);
    }
    _argIndex = 3;
    if (licensePlate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, licensePlate);
    }
    _argIndex = 4;
    if (carType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, carType);
    }
    _argIndex = 5;
    if (carColor == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, carColor);
    }
    _argIndex = 6;
    _stmt.bindLong(_argIndex, orderId);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdatePickupType.release(_stmt);
    }
  }

  @Override
  public int updateSpotIdentifier(final int orderId, final String spotIdentifier) {
    __db.assertNotSuspendingTransaction();
    final Statement _stmt = __preparedStmtOfUpdateSpotIdentifier.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, spotIdentifier);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, orderId);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateSpotIdentifier.release(_stmt);
    }
  }

  @Override
  public int updateStates(final int orderId, final String state, final String customerState,
      final boolean updatedAt) {
    __db.assertNotSuspendingTransaction();
    final Statement _stmt = __preparedStmtOfUpdateStates.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, state);
    _argIndex = 2;
    _stmt.bindString(_argIndex, customerState);
    _argIndex = 3;
    final int _tmp = updatedAt ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, orderId);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateStates.release(_stmt);
    }
  }

  @Override
  public int updateWrongSiteId(final int orderId, final int siteId) {
    __db.assertNotSuspendingTransaction();
    final Statement _stmt = __preparedStmtOfUpdateWrongSiteId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, siteId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, orderId);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateWrongSiteId.release(_stmt);
    }
  }
}
