package com.radiusnetworks.flybuy.sdk.data.room.dao;

import android.database.Cursor;

import com.bellavia.ActionComposable;
import com.bellavia.Database;
import com.bellavia.SqlQuery;
import com.bellavia.ViewModelScopeProvider;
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

/**
 * Maps rows of the orders table, including the flattened site_, customer_ and pickup_window_
 * columns, into Order objects.
 */
public final class OrderDao_Impl implements OrderDao {
  private final Database __db;

  /**
   * A single converter instance is reused for every row and every column conversion in this DAO.
   */
  private final RoomConverters __roomConverters = new RoomConverters();

  @Override
  public List<Order> open(final String appAuthId) {
    // "IS 1" matches only rows whose stored flag is exactly 1. A row holding 2 would read back as
    // true below but is never selected here. Rows with a null customerId are also excluded, so
    // every returned order has a customerId value.
    final String _sql = "SELECT * FROM orders WHERE appAuthId = ? AND customerId IS NOT NULL AND locationTrackingEnabled IS 1";
    // One bind argument is declared. Placeholders are numbered from 1, so the single "?" in the
    // SQL is filled at index 1.
    final SqlQuery _statement = SqlQuery.acquire(1, _sql);
    int _argIndex = 1;
    // The auth id is bound as a parameter rather than concatenated into the SQL text.
    _statement.bindString(_argIndex, appAuthId);
    // Checked before the query runs. The query is issued only after this call returns without
    // throwing.
    __db.assertNotSuspendingTransaction();
    final Cursor _result = ActionComposable.query(__db, _statement, false);
    try {
      // All column indexes are resolved once, before the loop. A missing column throws here before
      // any row is read. Renaming a column in the table or query requires changing the matching
      // name string.
      final int _cursorIndexOfAppAuthId = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "appAuthId");
      final int _cursorIndexOfId = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "id");
      final int _cursorIndexOfType = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "type");
      final int _cursorIndexOfCreatedAt = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "createdAt");
      final int _cursorIndexOfArrivedAt = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "arrivedAt");
      final int _cursorIndexOfUpdatedAt = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "updatedAt");
      final int _cursorIndexOfRedeemedAt = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "redeemedAt");
      final int _cursorIndexOfCustomerState = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "customerState");
      final int _cursorIndexOfState = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "state");
      final int _cursorIndexOfEtaAt = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "etaAt");
      final int _cursorIndexOfDisplayName = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "displayName");
      final int _cursorIndexOfDisplayDetail = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "displayDetail");
      final int _cursorIndexOfPartnerIdentifier = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "partnerIdentifier");
      final int _cursorIndexOfPartnerIdentifierForCustomer = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "partnerIdentifierForCustomer");
      final int _cursorIndexOfPartnerIdentifierForCrew = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "partnerIdentifierForCrew");
      final int _cursorIndexOfRedemptionCode = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "redemptionCode");
      final int _cursorIndexOfCustomerId = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "customerId");
      final int _cursorIndexOfPickupType = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "pickupType");
      final int _cursorIndexOfCustomerRatingValue = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "customerRatingValue");
      final int _cursorIndexOfCustomerRatingComments = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "customerRatingComments");
      final int _cursorIndexOfPushToken = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "pushToken");
      final int _cursorIndexOfAlwaysShowVehicleInfoFields = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "alwaysShowVehicleInfoFields");
      final int _cursorIndexOfCustomerNameEditingEnabled = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "customerNameEditingEnabled");
      final int _cursorIndexOfPickupTypeSelectionEnabled = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "pickupTypeSelectionEnabled");
      final int _cursorIndexOfRequireVehicleInfoIfVisible = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "requireVehicleInfoIfVisible");
      final int _cursorIndexOfCurbsideLocalizedString = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "curbsideLocalizedString");
      final int _cursorIndexOfPickupLocalizedString = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "pickupLocalizedString");
      final int _cursorIndexOfLocationTrackingEnabled = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "locationTrackingEnabled");
      final int _cursorIndexOfProjectAccentColor = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "projectAccentColor");
      final int _cursorIndexOfProjectAccentTextColor = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "projectAccentTextColor");
      final int _cursorIndexOfSpotIdentifier = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "spotIdentifier");
      final int _cursorIndexOfSpotIdentifierEntryEnabled = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "spotIdentifierEntryEnabled");
      final int _cursorIndexOfSpotIdentifierInputType = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "spotIdentifierInputType");
      final int _cursorIndexOfWrongSiteDetectionEnabled = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "wrongSiteDetectionEnabled");
      final int _cursorIndexOfDistanceFilteringDisabled = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "distanceFilteringDisabled");
      final int _cursorIndexOfWrongSiteSearchRadius = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "wrongSiteSearchRadius");
      final int _cursorIndexOfWrongSiteId = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "wrongSiteId");
      final int _cursorIndexOfHandoffVehicleLocation = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "handoffVehicleLocation");
      final int _cursorIndexOfEstimatedReadyAt = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "estimatedReadyAt");
      final int _cursorIndexOfOrderFiredAt = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "orderFiredAt");
      final int _cursorIndexOfLoyaltyProvider = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "loyaltyProvider");
      final int _cursorIndexOfLoyaltyIdentifier = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "loyaltyIdentifier");
      final int _cursorIndexOfOrderStatusLiveActivityEnabled = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "orderStatusLiveActivityEnabled");
      final int _cursorIndexOfPickupWindowStart = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "pickup_window_start");
      final int _cursorIndexOfPickupWindowEnd = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "pickup_window_end");
      final int _cursorIndexOfSiteAppAuthId = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "site_appAuthId");
      final int _cursorIndexOfSiteId = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "site_id");
      final int _cursorIndexOfSiteName = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "site_name");
      final int _cursorIndexOfSitePhone = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "site_phone");
      final int _cursorIndexOfSiteStreetAddress = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "site_streetAddress");
      final int _cursorIndexOfSiteFullAddress = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "site_fullAddress");
      final int _cursorIndexOfSiteLocality = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "site_locality");
      final int _cursorIndexOfSiteRegion = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "site_region");
      final int _cursorIndexOfSiteCountry = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "site_country");
      final int _cursorIndexOfSitePostalCode = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "site_postalCode");
      final int _cursorIndexOfSiteLatitude = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "site_latitude");
      final int _cursorIndexOfSiteLongitude = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "site_longitude");
      final int _cursorIndexOfSiteCoverPhotoUrl = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "site_coverPhotoUrl");
      final int _cursorIndexOfSiteIconUrl = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "site_iconUrl");
      final int _cursorIndexOfSiteInstructions = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "site_instructions");
      final int _cursorIndexOfSiteDescription = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "site_description");
      final int _cursorIndexOfSitePartnerIdentifier = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "site_partnerIdentifier");
      final int _cursorIndexOfSiteWrongSiteArrivalRadius = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "site_wrongSiteArrivalRadius");
      final int _cursorIndexOfSiteOperationalStatus = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "site_operationalStatus");
      final int _cursorIndexOfSitePrearrivalSeconds = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "site_prearrivalSeconds");
      final int _cursorIndexOfSitePickupConfig = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "site_pickupConfig");
      final int _cursorIndexOfSiteDistanceMeters = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "site_distanceMeters");
      final int _cursorIndexOfSiteGeofenceLatitude = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "site_geofence_latitude");
      final int _cursorIndexOfSiteGeofenceLongitude = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "site_geofence_longitude");
      final int _cursorIndexOfSiteGeofenceRadius = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "site_geofence_radius");
      final int _cursorIndexOfCustomerName = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "customer_name");
      final int _cursorIndexOfCustomerPhone = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "customer_phone");
      final int _cursorIndexOfCustomerCarType = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "customer_carType");
      final int _cursorIndexOfCustomerCarColor = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "customer_carColor");
      final int _cursorIndexOfCustomerLicensePlate = ViewModelScopeProvider.getColumnIndexOrThrow(_result, "customer_licensePlate");
      // The list is presized to the row count, and it comes back empty rather than null when
      // nothing matches.
      final List<Order> _result_1 = new ArrayList<Order>(_result.getCount());
      while (_result.moveToNext()) {
        final Order _item;
        final String _tmpAppAuthId;
        _tmpAppAuthId = _result.getString(_cursorIndexOfAppAuthId);
        final int _tmpId;
        // The id is read as a primitive int with no null check.
        _tmpId = _result.getInt(_cursorIndexOfId);
        final String _tmpType;
        if (_result.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _result.getString(_cursorIndexOfType);
        }
        final Instant _tmpCreatedAt;
        final String _tmp_1;
        if (_result.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _result.getString(_cursorIndexOfCreatedAt);
        }
        // createdAt must convert to a non-null Instant. A null column, or text the converter turns
        // into null, makes the whole call throw instead of skipping the row.
        final Instant _tmp_2 = __roomConverters.toInstant(_tmp_1);
        if (_tmp_2 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
        } else {
          _tmpCreatedAt = _tmp_2;
        }
        final Instant _tmpArrivedAt;
        final String _tmp_3;
        if (_result.isNull(_cursorIndexOfArrivedAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _result.getString(_cursorIndexOfArrivedAt);
        }
        // arrivedAt is optional: a null column or a null conversion is passed through as null
        // without an error.
        _tmpArrivedAt = __roomConverters.toInstant(_tmp_3);
        final Instant _tmpUpdatedAt;
        final String _tmp_4;
        if (_result.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _result.getString(_cursorIndexOfUpdatedAt);
        }
        // updatedAt has the same rule as createdAt: a null conversion fails the entire query, not
        // just this row.
        final Instant _tmp_5 = __roomConverters.toInstant(_tmp_4);
        if (_tmp_5 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
        } else {
          _tmpUpdatedAt = _tmp_5;
        }
        final Instant _tmpRedeemedAt;
        final String _tmp_6;
        if (_result.isNull(_cursorIndexOfRedeemedAt)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _result.getString(_cursorIndexOfRedeemedAt);
        }
        _tmpRedeemedAt = __roomConverters.toInstant(_tmp_6);
        final String _tmpCustomerState;
        // Read without an isNull check, unlike the optional text columns. This column is treated
        // as always holding a value, and no null is produced on purpose here.
        _tmpCustomerState = _result.getString(_cursorIndexOfCustomerState);
        final String _tmpState;
        // Same as customerState: read with no null check.
        _tmpState = _result.getString(_cursorIndexOfState);
        final Instant _tmpEtaAt;
        final String _tmp_9;
        if (_result.isNull(_cursorIndexOfEtaAt)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _result.getString(_cursorIndexOfEtaAt);
        }
        _tmpEtaAt = __roomConverters.toInstant(_tmp_9);
        final String _tmpDisplayName;
        if (_result.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _result.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpDisplayDetail;
        if (_result.isNull(_cursorIndexOfDisplayDetail)) {
          _tmpDisplayDetail = null;
        } else {
          _tmpDisplayDetail = _result.getString(_cursorIndexOfDisplayDetail);
        }
        final String _tmpPartnerIdentifier;
        if (_result.isNull(_cursorIndexOfPartnerIdentifier)) {
          _tmpPartnerIdentifier = null;
        } else {
          _tmpPartnerIdentifier = _result.getString(_cursorIndexOfPartnerIdentifier);
        }
        final String _tmpPartnerIdentifierForCustomer;
        if (_result.isNull(_cursorIndexOfPartnerIdentifierForCustomer)) {
          _tmpPartnerIdentifierForCustomer = null;
        } else {
          _tmpPartnerIdentifierForCustomer = _result.getString(_cursorIndexOfPartnerIdentifierForCustomer);
        }
        final String _tmpPartnerIdentifierForCrew;
        if (_result.isNull(_cursorIndexOfPartnerIdentifierForCrew)) {
          _tmpPartnerIdentifierForCrew = null;
        } else {
          _tmpPartnerIdentifierForCrew = _result.getString(_cursorIndexOfPartnerIdentifierForCrew);
        }
        final String _tmpRedemptionCode;
        if (_result.isNull(_cursorIndexOfRedemptionCode)) {
          _tmpRedemptionCode = null;
        } else {
          _tmpRedemptionCode = _result.getString(_cursorIndexOfRedemptionCode);
        }
        final String _tmpCustomerId;
        if (_result.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _result.getString(_cursorIndexOfCustomerId);
        }
        final String _tmpPickupType;
        if (_result.isNull(_cursorIndexOfPickupType)) {
          _tmpPickupType = null;
        } else {
          _tmpPickupType = _result.getString(_cursorIndexOfPickupType);
        }
        // An Integer is used so that a null rating stays distinguishable from a stored 0.
        final Integer _tmpCustomerRatingValue;
        if (_result.isNull(_cursorIndexOfCustomerRatingValue)) {
          _tmpCustomerRatingValue = null;
        } else {
          _tmpCustomerRatingValue = _result.getInt(_cursorIndexOfCustomerRatingValue);
        }
        final String _tmpCustomerRatingComments;
        if (_result.isNull(_cursorIndexOfCustomerRatingComments)) {
          _tmpCustomerRatingComments = null;
        } else {
          _tmpCustomerRatingComments = _result.getString(_cursorIndexOfCustomerRatingComments);
        }
        final String _tmpPushToken;
        if (_result.isNull(_cursorIndexOfPushToken)) {
          _tmpPushToken = null;
        } else {
          _tmpPushToken = _result.getString(_cursorIndexOfPushToken);
        }
        final boolean _tmpAlwaysShowVehicleInfoFields;
        final int _tmp_10;
        _tmp_10 = _result.getInt(_cursorIndexOfAlwaysShowVehicleInfoFields);
        // Flags are stored as integers and any nonzero value reads as true; for example 0 gives
        // false, and both 1 and 2 give true.
        _tmpAlwaysShowVehicleInfoFields = _tmp_10 != 0;
        final boolean _tmpCustomerNameEditingEnabled;
        final int _tmp_11;
        _tmp_11 = _result.getInt(_cursorIndexOfCustomerNameEditingEnabled);
        _tmpCustomerNameEditingEnabled = _tmp_11 != 0;
        final boolean _tmpPickupTypeSelectionEnabled;
        final int _tmp_12;
        _tmp_12 = _result.getInt(_cursorIndexOfPickupTypeSelectionEnabled);
        _tmpPickupTypeSelectionEnabled = _tmp_12 != 0;
        final boolean _tmpRequireVehicleInfoIfVisible;
        final int _tmp_13;
        _tmp_13 = _result.getInt(_cursorIndexOfRequireVehicleInfoIfVisible);
        _tmpRequireVehicleInfoIfVisible = _tmp_13 != 0;
        final String _tmpCurbsideLocalizedString;
        if (_result.isNull(_cursorIndexOfCurbsideLocalizedString)) {
          _tmpCurbsideLocalizedString = null;
        } else {
          _tmpCurbsideLocalizedString = _result.getString(_cursorIndexOfCurbsideLocalizedString);
        }
        final String _tmpPickupLocalizedString;
        if (_result.isNull(_cursorIndexOfPickupLocalizedString)) {
          _tmpPickupLocalizedString = null;
        } else {
          _tmpPickupLocalizedString = _result.getString(_cursorIndexOfPickupLocalizedString);
        }
        final boolean _tmpLocationTrackingEnabled;
        final int _tmp_14;
        _tmp_14 = _result.getInt(_cursorIndexOfLocationTrackingEnabled);
        _tmpLocationTrackingEnabled = _tmp_14 != 0;
        final String _tmpProjectAccentColor;
        if (_result.isNull(_cursorIndexOfProjectAccentColor)) {
          _tmpProjectAccentColor = null;
        } else {
          _tmpProjectAccentColor = _result.getString(_cursorIndexOfProjectAccentColor);
        }
        final String _tmpProjectAccentTextColor;
        if (_result.isNull(_cursorIndexOfProjectAccentTextColor)) {
          _tmpProjectAccentTextColor = null;
        } else {
          _tmpProjectAccentTextColor = _result.getString(_cursorIndexOfProjectAccentTextColor);
        }
        final String _tmpSpotIdentifier;
        if (_result.isNull(_cursorIndexOfSpotIdentifier)) {
          _tmpSpotIdentifier = null;
        } else {
          _tmpSpotIdentifier = _result.getString(_cursorIndexOfSpotIdentifier);
        }
        final boolean _tmpSpotIdentifierEntryEnabled;
        final int _tmp_15;
        _tmp_15 = _result.getInt(_cursorIndexOfSpotIdentifierEntryEnabled);
        _tmpSpotIdentifierEntryEnabled = _tmp_15 != 0;
        final InputType _tmpSpotIdentifierInputType;
        final String _tmp_16;
        // Read with no null check and handed straight to the converter, so the converter sees
        // whatever the cursor returns for this column.
        _tmp_16 = _result.getString(_cursorIndexOfSpotIdentifierInputType);
        _tmpSpotIdentifierInputType = __roomConverters.toInputType(_tmp_16);
        final boolean _tmpWrongSiteDetectionEnabled;
        final int _tmp_17;
        _tmp_17 = _result.getInt(_cursorIndexOfWrongSiteDetectionEnabled);
        _tmpWrongSiteDetectionEnabled = _tmp_17 != 0;
        final boolean _tmpDistanceFilteringDisabled;
        final int _tmp_18;
        _tmp_18 = _result.getInt(_cursorIndexOfDistanceFilteringDisabled);
        _tmpDistanceFilteringDisabled = _tmp_18 != 0;
        final double _tmpWrongSiteSearchRadius;
        // The search radius is read as a primitive double with no null check.
        _tmpWrongSiteSearchRadius = _result.getDouble(_cursorIndexOfWrongSiteSearchRadius);
        // Boxed for the same reason as the rating: a null wrong-site id is kept distinct from id
        // 0.
        final Integer _tmpWrongSiteId;
        if (_result.isNull(_cursorIndexOfWrongSiteId)) {
          _tmpWrongSiteId = null;
        } else {
          _tmpWrongSiteId = _result.getInt(_cursorIndexOfWrongSiteId);
        }
        final String _tmpHandoffVehicleLocation;
        if (_result.isNull(_cursorIndexOfHandoffVehicleLocation)) {
          _tmpHandoffVehicleLocation = null;
        } else {
          _tmpHandoffVehicleLocation = _result.getString(_cursorIndexOfHandoffVehicleLocation);
        }
        final Instant _tmpEstimatedReadyAt;
        final String _tmp_19;
        if (_result.isNull(_cursorIndexOfEstimatedReadyAt)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _result.getString(_cursorIndexOfEstimatedReadyAt);
        }
        _tmpEstimatedReadyAt = __roomConverters.toInstant(_tmp_19);
        final Instant _tmpOrderFiredAt;
        final String _tmp_20;
        if (_result.isNull(_cursorIndexOfOrderFiredAt)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _result.getString(_cursorIndexOfOrderFiredAt);
        }
        _tmpOrderFiredAt = __roomConverters.toInstant(_tmp_20);
        final String _tmpLoyaltyProvider;
        if (_result.isNull(_cursorIndexOfLoyaltyProvider)) {
          _tmpLoyaltyProvider = null;
        } else {
          _tmpLoyaltyProvider = _result.getString(_cursorIndexOfLoyaltyProvider);
        }
        final String _tmpLoyaltyIdentifier;
        if (_result.isNull(_cursorIndexOfLoyaltyIdentifier)) {
          _tmpLoyaltyIdentifier = null;
        } else {
          _tmpLoyaltyIdentifier = _result.getString(_cursorIndexOfLoyaltyIdentifier);
        }
        final boolean _tmpOrderStatusLiveActivityEnabled;
        final int _tmp_21;
        _tmp_21 = _result.getInt(_cursorIndexOfOrderStatusLiveActivityEnabled);
        _tmpOrderStatusLiveActivityEnabled = _tmp_21 != 0;
        final PickupWindow _tmpPickupWindow;
        // The pickup window is left null only when both start and end columns are null. If just
        // one of them is null, the converter below yields null for that side and the row fails
        // with an IllegalStateException.
        if (_result.isNull(_cursorIndexOfPickupWindowStart) && _result.isNull(_cursorIndexOfPickupWindowEnd)) {
          _tmpPickupWindow = null;
        } else {
          final Instant _tmpPickupWindowStart;
          final String _tmp_22;
          if (_result.isNull(_cursorIndexOfPickupWindowStart)) {
            _tmp_22 = null;
          } else {
            _tmp_22 = _result.getString(_cursorIndexOfPickupWindowStart);
          }
          // Inside a non-null window, the start is mandatory. A null column or unconvertible text
          // throws here.
          final Instant _tmp_23 = __roomConverters.toInstant(_tmp_22);
          if (_tmp_23 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
          } else {
            _tmpPickupWindowStart = _tmp_23;
          }
          final Instant _tmpPickupWindowEnd;
          final String _tmp_24;
          if (_result.isNull(_cursorIndexOfPickupWindowEnd)) {
            _tmp_24 = null;
          } else {
            _tmp_24 = _result.getString(_cursorIndexOfPickupWindowEnd);
          }
          // The end of the window is mandatory on the same terms as the start.
          final Instant _tmp_25 = __roomConverters.toInstant(_tmp_24);
          if (_tmp_25 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
          } else {
            _tmpPickupWindowEnd = _tmp_25;
          }
          _tmpPickupWindow = new PickupWindow(_tmpPickupWindowStart, _tmpPickupWindowEnd);
        }
        final Site _tmpSite;
        final String _tmpSiteAppAuthId;
        _tmpSiteAppAuthId = _result.getString(_cursorIndexOfSiteAppAuthId);
        final int _tmpSiteId;
        _tmpSiteId = _result.getInt(_cursorIndexOfSiteId);
        final String _tmpSiteName;
        if (_result.isNull(_cursorIndexOfSiteName)) {
          _tmpSiteName = null;
        } else {
          _tmpSiteName = _result.getString(_cursorIndexOfSiteName);
        }
        final String _tmpSitePhone;
        if (_result.isNull(_cursorIndexOfSitePhone)) {
          _tmpSitePhone = null;
        } else {
          _tmpSitePhone = _result.getString(_cursorIndexOfSitePhone);
        }
        final String _tmpSiteStreetAddress;
        if (_result.isNull(_cursorIndexOfSiteStreetAddress)) {
          _tmpSiteStreetAddress = null;
        } else {
          _tmpSiteStreetAddress = _result.getString(_cursorIndexOfSiteStreetAddress);
        }
        final String _tmpSiteFullAddress;
        if (_result.isNull(_cursorIndexOfSiteFullAddress)) {
          _tmpSiteFullAddress = null;
        } else {
          _tmpSiteFullAddress = _result.getString(_cursorIndexOfSiteFullAddress);
        }
        final String _tmpSiteLocality;
        if (_result.isNull(_cursorIndexOfSiteLocality)) {
          _tmpSiteLocality = null;
        } else {
          _tmpSiteLocality = _result.getString(_cursorIndexOfSiteLocality);
        }
        final String _tmpSiteRegion;
        if (_result.isNull(_cursorIndexOfSiteRegion)) {
          _tmpSiteRegion = null;
        } else {
          _tmpSiteRegion = _result.getString(_cursorIndexOfSiteRegion);
        }
        final String _tmpSiteCountry;
        if (_result.isNull(_cursorIndexOfSiteCountry)) {
          _tmpSiteCountry = null;
        } else {
          _tmpSiteCountry = _result.getString(_cursorIndexOfSiteCountry);
        }
        final String _tmpSitePostalCode;
        if (_result.isNull(_cursorIndexOfSitePostalCode)) {
          _tmpSitePostalCode = null;
        } else {
          _tmpSitePostalCode = _result.getString(_cursorIndexOfSitePostalCode);
        }
        final String _tmpSiteLatitude;
        if (_result.isNull(_cursorIndexOfSiteLatitude)) {
          _tmpSiteLatitude = null;
        } else {
          _tmpSiteLatitude = _result.getString(_cursorIndexOfSiteLatitude);
        }
        final String _tmpSiteLongitude;
        if (_result.isNull(_cursorIndexOfSiteLongitude)) {
          _tmpSiteLongitude = null;
        } else {
          _tmpSiteLongitude = _result.getString(_cursorIndexOfSiteLongitude);
        }
        final String _tmpSiteCoverPhotoUrl;
        if (_result.isNull(_cursorIndexOfSiteCoverPhotoUrl)) {
          _tmpSiteCoverPhotoUrl = null;
        } else {
          _tmpSiteCoverPhotoUrl = _result.getString(_cursorIndexOfSiteCoverPhotoUrl);
        }
        final String _tmpSiteIconUrl;
        if (_result.isNull(_cursorIndexOfSiteIconUrl)) {
          _tmpSiteIconUrl = null;
        } else {
          _tmpSiteIconUrl = _result.getString(_cursorIndexOfSiteIconUrl);
        }
        final String _tmpSiteInstructions;
        if (_result.isNull(_cursorIndexOfSiteInstructions)) {
          _tmpSiteInstructions = null;
        } else {
          _tmpSiteInstructions = _result.getString(_cursorIndexOfSiteInstructions);
        }
        final String _tmpSiteDescription;
        if (_result.isNull(_cursorIndexOfSiteDescription)) {
          _tmpSiteDescription = null;
        } else {
          _tmpSiteDescription = _result.getString(_cursorIndexOfSiteDescription);
        }
        final String _tmpSitePartnerIdentifier;
        if (_result.isNull(_cursorIndexOfSitePartnerIdentifier)) {
          _tmpSitePartnerIdentifier = null;
        } else {
          _tmpSitePartnerIdentifier = _result.getString(_cursorIndexOfSitePartnerIdentifier);
        }
        final double _tmpSiteWrongSiteArrivalRadius;
        _tmpSiteWrongSiteArrivalRadius = _result.getDouble(_cursorIndexOfSiteWrongSiteArrivalRadius);
        final String _tmpSiteOperationalStatus;
        _tmpSiteOperationalStatus = _result.getString(_cursorIndexOfSiteOperationalStatus);
        final int _tmpSitePrearrivalSeconds;
        // The prearrival seconds are read as a primitive int with no null check.
        _tmpSitePrearrivalSeconds = _result.getInt(_cursorIndexOfSitePrearrivalSeconds);
        final PickupConfig _tmpSitePickupConfig;
        final String _tmp_26;
        // Same pattern as the input type: the raw text goes to the converter without a null check.
        _tmp_26 = _result.getString(_cursorIndexOfSitePickupConfig);
        _tmpSitePickupConfig = __roomConverters.toPickupConfig(_tmp_26);
        // Boxed so that an unknown distance stays null instead of becoming 0.
        final Integer _tmpSiteDistanceMeters;
        if (_result.isNull(_cursorIndexOfSiteDistanceMeters)) {
          _tmpSiteDistanceMeters = null;
        } else {
          _tmpSiteDistanceMeters = _result.getInt(_cursorIndexOfSiteDistanceMeters);
        }
        final CircularRegion _tmpSiteGeofenceRegion;
        final boolean _tmpSiteGeofenceRegionIsNull;
        // The geofence is null only when latitude, longitude and radius are all null. If any one
        // of them holds a value, all three are read with getDouble/getFloat, so a null among the
        // others is taken as whatever the cursor gives for a null numeric column.
        _tmpSiteGeofenceRegionIsNull = _result.isNull(_cursorIndexOfSiteGeofenceLatitude) && _result.isNull(_cursorIndexOfSiteGeofenceLongitude) && _result.isNull(_cursorIndexOfSiteGeofenceRadius);
        if (_tmpSiteGeofenceRegionIsNull) {
          _tmpSiteGeofenceRegion = null;
        } else {
          final double _tmpSiteGeofenceLatitude;
          _tmpSiteGeofenceLatitude = _result.getDouble(_cursorIndexOfSiteGeofenceLatitude);
          final double _tmpSiteGeofenceLongitude;
          _tmpSiteGeofenceLongitude = _result.getDouble(_cursorIndexOfSiteGeofenceLongitude);
          final float _tmpSiteGeofenceRadius;
          _tmpSiteGeofenceRadius = _result.getFloat(_cursorIndexOfSiteGeofenceRadius);
          _tmpSiteGeofenceRegion = new CircularRegion(_tmpSiteGeofenceLatitude,_tmpSiteGeofenceLongitude,_tmpSiteGeofenceRadius);
        }
        // A Site is always built for every row, even when all of its optional columns are null.
        // Arguments are positional and must stay in the Site constructor's order. Note that the
        // geofence region comes before wrongSiteArrivalRadius here, unlike the order in which the
        // columns are read.
        _tmpSite = new Site(_tmpSiteAppAuthId,_tmpSiteId,_tmpSiteName,_tmpSitePhone,_tmpSiteStreetAddress,_tmpSiteFullAddress,_tmpSiteLocality,_tmpSiteRegion,_tmpSiteCountry,_tmpSitePostalCode,_tmpSiteLatitude,_tmpSiteLongitude,_tmpSiteCoverPhotoUrl,_tmpSiteIconUrl,_tmpSiteInstructions,_tmpSiteDescription,_tmpSitePartnerIdentifier,_tmpSiteGeofenceRegion,_tmpSiteWrongSiteArrivalRadius,_tmpSiteOperationalStatus,_tmpSitePrearrivalSeconds,_tmpSitePickupConfig,_tmpSiteDistanceMeters);
        final CustomerInfo _tmpCustomer;
        final String _tmpCustomerName;
        // The customer name, car type, car colour and licence plate are read without null checks.
        // Only the phone column is treated as optional.
        _tmpCustomerName = _result.getString(_cursorIndexOfCustomerName);
        final String _tmpCustomerPhone;
        if (_result.isNull(_cursorIndexOfCustomerPhone)) {
          _tmpCustomerPhone = null;
        } else {
          _tmpCustomerPhone = _result.getString(_cursorIndexOfCustomerPhone);
        }
        final String _tmpCustomerCarType;
        _tmpCustomerCarType = _result.getString(_cursorIndexOfCustomerCarType);
        final String _tmpCustomerCarColor;
        _tmpCustomerCarColor = _result.getString(_cursorIndexOfCustomerCarColor);
        final String _tmpCustomerLicensePlate;
        _tmpCustomerLicensePlate = _result.getString(_cursorIndexOfCustomerLicensePlate);
        // A CustomerInfo is always built, so an order never carries a null customer from this
        // query.
        _tmpCustomer = new CustomerInfo(_tmpCustomerName,_tmpCustomerPhone,_tmpCustomerCarType,_tmpCustomerCarColor,_tmpCustomerLicensePlate);
        // Arguments are positional and must follow the Order constructor's order, which differs
        // from the column order. For example, pickupWindow, site and customer sit between
        // customerId and pickupType.
        _item = new Order(_tmpAppAuthId,_tmpId,_tmpType,_tmpCreatedAt,_tmpArrivedAt,_tmpUpdatedAt,_tmpRedeemedAt,_tmpCustomerState,_tmpState,_tmpEtaAt,_tmpDisplayName,_tmpDisplayDetail,_tmpPartnerIdentifier,_tmpPartnerIdentifierForCustomer,_tmpPartnerIdentifierForCrew,_tmpRedemptionCode,_tmpCustomerId,_tmpPickupWindow,_tmpPickupType,_tmpSite,_tmpCustomer,_tmpCustomerRatingValue,_tmpCustomerRatingComments,_tmpPushToken,_tmpAlwaysShowVehicleInfoFields,_tmpCustomerNameEditingEnabled,_tmpPickupTypeSelectionEnabled,_tmpRequireVehicleInfoIfVisible,_tmpCurbsideLocalizedString,_tmpPickupLocalizedString,_tmpLocationTrackingEnabled,_tmpProjectAccentColor,_tmpProjectAccentTextColor,_tmpSpotIdentifier,_tmpSpotIdentifierEntryEnabled,_tmpSpotIdentifierInputType,_tmpWrongSiteDetectionEnabled,_tmpDistanceFilteringDisabled,_tmpWrongSiteSearchRadius,_tmpWrongSiteId,_tmpHandoffVehicleLocation,_tmpEstimatedReadyAt,_tmpOrderFiredAt,_tmpLoyaltyProvider,_tmpLoyaltyIdentifier,_tmpOrderStatusLiveActivityEnabled);
        _result_1.add(_item);
      }
      return _result_1;
    } finally {
      _result.close();
      _statement.release();
    }
  }

}
