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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
 * Room-generated implementation of OrderDao. Reads orders from the database
 * and maps each row, with its site, pickup window and customer, into an Order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderDao_Impl implements OrderDao {
  // The database handle every query in this DAO runs against. It is set once and never reassigned.
  private final CoroutineScope __db;

  // A single converter instance shared by every row this DAO maps. It turns stored strings back
  // into Instant, InputType and PickupConfig values.
  private final RoomConverters __roomConverters = new RoomConverters();

  // Gives helper classes access to the database of the given DAO.
  public static CoroutineScope accessDb(OrderDao_Impl impl) {
    return impl.__db;
  }

  // Gives helper classes access to the type converters of the given DAO.
  public static RoomConverters accessRoomConverters(OrderDao_Impl impl) {
    return impl.__roomConverters;
  }

  // No extra type converters have to be supplied from outside. The only converter this DAO uses is
  // the one it creates itself.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<Order> all(String appAuthId) {
    // Only rows with a non-null customerId come back. The customerId null check further down
    // therefore never yields null for rows of this query. Orders are also limited to the one
    // appAuthId passed in.
    final String _sql = "SELECT * FROM orders WHERE appAuthId = ? AND customerId IS NOT NULL";
    // The statement is created for exactly one bind argument, matching the single placeholder in
    // the SQL. Adding a placeholder means raising this count and binding the new argument too.
    final QueryStatement _statement = QueryStatement.acquire(1, _sql);
    int _argIndex = 1;
    // Bind indices start at 1, so the first placeholder is bound at index 1.
    _statement.bindString(_argIndex, appAuthId);
    // This check runs before the query is issued, so a disallowed transaction context fails before
    // any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // The cursor opened here is closed in the finally block. Every exit path, including the
    // exceptions thrown while mapping, releases it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // All column indices are looked up once, before the loop, so each row reuses them. The names
      // must match the table's columns exactly, including the site_, customer_ and pickup_window_
      // prefixes of the embedded objects.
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
      final int _cursorIndexOfShowCarFields = ViewModelScopes.getColumnIndexOrThrow(_cursor, "alwaysShowVehicleInfoFields");
      final int _cursorIndexOfNameEntryEnabled = ViewModelScopes.getColumnIndexOrThrow(_cursor, "customerNameEditingEnabled");
      final int _cursorIndexOfPickupTypeSelectionEnabled = ViewModelScopes.getColumnIndexOrThrow(_cursor, "pickupTypeSelectionEnabled");
      final int _cursorIndexOfCarRequired = ViewModelScopes.getColumnIndexOrThrow(_cursor, "requireVehicleInfoIfVisible");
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
      final int _cursorIndexOfIsLiveActivity = ViewModelScopes.getColumnIndexOrThrow(_cursor, "orderStatusLiveActivityEnabled");
      // The pickup window columns carry a pickup_window_ prefix, so they cannot clash with other
      // start or end columns in the row.
      final int _cursorIndexOfStartAt = ViewModelScopes.getColumnIndexOrThrow(_cursor, "pickup_window_start");
      final int _cursorIndexOfEndAt = ViewModelScopes.getColumnIndexOrThrow(_cursor, "pickup_window_end");
      // The site has its own appAuthId and id columns, prefixed site_. They are read separately
      // from the order's appAuthId and id columns.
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
      // The list is sized up front from the cursor's row count. A query that matches nothing
      // returns an empty list, not null.
      final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Order _item;
        final String _tmpAppAuthId;
        _tmpAppAuthId = _cursor.getString(_cursorIndexOfAppAuthId);
        final int _tmpId;
        // The id is read with getInt and no null check.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Instant _tmpCreatedAt;
        final String _tmpType;
        // Most nullable text columns follow this same pattern: check isNull first, then read, so a
        // SQL NULL becomes a Java null.
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        // createdAt is required. If the column is NULL, or the converter returns null for its
        // text, the whole call throws and no orders are returned, not even the rows already
        // mapped.
        final Instant _tmp_2 = __roomConverters.toInstant(_tmp_1);
        if (_tmp_2 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
        } else {
          _tmpCreatedAt = _tmp_2;
        }
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfArrivedAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfArrivedAt);
        }
        // arrivedAt is optional, so the converter result is passed on as is, null included.
        final Instant _tmpArrivedAt = __roomConverters.toInstant(_tmp_3);
        final Instant _tmpUpdatedAt;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        // updatedAt is required in the same way as createdAt. One row with a missing value makes
        // the whole list fail.
        final Instant _tmp_5 = __roomConverters.toInstant(_tmp_4);
        if (_tmp_5 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
        } else {
          _tmpUpdatedAt = _tmp_5;
        }
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfRedeemedAt)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfRedeemedAt);
        }
        final Instant _tmp_7 = __roomConverters.toInstant(_tmp_6);
        final Instant _tmpRedeemedAt;
        _tmpRedeemedAt = _tmp_7;
        final String _tmpCustomerState;
        // customerState and state are read with getString and no isNull check, so whatever
        // getString gives for a NULL column is passed straight to Order.
        _tmpCustomerState = _cursor.getString(_cursorIndexOfCustomerState);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        final Instant _tmpEtaAt;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfEtaAt)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfEtaAt);
        }
        // etaAt, redeemedAt, estimatedReadyAt and orderFiredAt are all optional. A NULL column or
        // an unparsable value that the converter maps to null ends up as null on the Order.
        final Instant _tmp_9 = __roomConverters.toInstant(_tmp_8);
        _tmpEtaAt = _tmp_9;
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
          // The rating is boxed as an Integer so that a NULL column stays null instead of becoming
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
        final boolean _tmpShowCarFields;
        final int _tmp_10;
        // Booleans are stored as integers. Any nonzero value reads as true, so 1 and 2 both give
        // true and only 0 gives false.
        _tmp_10 = _cursor.getInt(_cursorIndexOfShowCarFields);
        _tmpShowCarFields = _tmp_10 != 0;
        final boolean _tmpNameEntryEnabled;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfNameEntryEnabled);
        _tmpNameEntryEnabled = _tmp_11 != 0;
        final boolean _tmpPickupTypeSelectionEnabled;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfPickupTypeSelectionEnabled);
        _tmpPickupTypeSelectionEnabled = _tmp_12 != 0;
        final boolean _tmpCarRequired;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfCarRequired);
        _tmpCarRequired = _tmp_13 != 0;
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
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfLocationTrackingEnabled);
        _tmpLocationTrackingEnabled = _tmp_14 != 0;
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
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfSpotIdentifierEntryEnabled);
        _tmpSpotIdentifierEntryEnabled = _tmp_15 != 0;
        final com.radiusnetworks.flybuy.sdk.data.common.InputType _tmpSpotIdentifierInputType;
        final String _tmp_16;
        // The input type is read without an isNull check. The converter receives whatever
        // getString returns for this column.
        _tmp_16 = _cursor.getString(_cursorIndexOfSpotIdentifierInputType);
        _tmpSpotIdentifierInputType = __roomConverters.toInputType(_tmp_16);
        final boolean _tmpWrongSiteDetectionEnabled;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfWrongSiteDetectionEnabled);
        _tmpWrongSiteDetectionEnabled = _tmp_17 != 0;
        final boolean _tmpDistanceFilteringDisabled;
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfDistanceFilteringDisabled);
        _tmpDistanceFilteringDisabled = _tmp_18 != 0;
        final double _tmpWrongSiteSearchRadius;
        // The search radius is a primitive double read without a null check.
        _tmpWrongSiteSearchRadius = _cursor.getDouble(_cursorIndexOfWrongSiteSearchRadius);
        final Integer _tmpWrongSiteId;
        if (_cursor.isNull(_cursorIndexOfWrongSiteId)) {
          _tmpWrongSiteId = null;
        } else {
          // wrongSiteId is boxed so that NULL stays null instead of becoming 0.
          _tmpWrongSiteId = _cursor.getInt(_cursorIndexOfWrongSiteId);
        }
        final String _tmpHandoffVehicleLocation;
        if (_cursor.isNull(_cursorIndexOfHandoffVehicleLocation)) {
          _tmpHandoffVehicleLocation = null;
        } else {
          _tmpHandoffVehicleLocation = _cursor.getString(_cursorIndexOfHandoffVehicleLocation);
        }
        final Instant _tmpEstimatedReadyAt;
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfEstimatedReadyAt)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfEstimatedReadyAt);
        }
        final Instant _tmp_20 = __roomConverters.toInstant(_tmp_19);
        _tmpEstimatedReadyAt = _tmp_20;
        final Instant _tmpOrderFiredAt;
        final String _tmp_21;
        if (_cursor.isNull(_cursorIndexOfOrderFiredAt)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getString(_cursorIndexOfOrderFiredAt);
        }
        final Instant _tmp_22 = __roomConverters.toInstant(_tmp_21);
        _tmpOrderFiredAt = _tmp_22;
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
        final boolean _tmpIsLiveActivity;
        final int _tmp_23;
        _tmp_23 = _cursor.getInt(_cursorIndexOfIsLiveActivity);
        _tmpIsLiveActivity = _tmp_23 != 0;
        final PickupWindow _tmpPickupWindow;
        // The pickup window is null only when both its start and end columns are NULL. If just one
        // of them is set, the code enters the else branch and throws on the missing one. A
        // half-filled window therefore fails the whole query rather than yielding a partial
        // window.
        if (_cursor.isNull(_cursorIndexOfStartAt) && _cursor.isNull(_cursorIndexOfEndAt)) {
          _tmpPickupWindow = null;
        } else {
          final Instant _tmpStartAt;
          final String _tmp_24;
          if (_cursor.isNull(_cursorIndexOfStartAt)) {
            _tmp_24 = null;
          } else {
            _tmp_24 = _cursor.getString(_cursorIndexOfStartAt);
          }
          // Inside a present window, the start time must convert to a non-null Instant.
          final Instant _tmp_25 = __roomConverters.toInstant(_tmp_24);
          if (_tmp_25 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
          } else {
            _tmpStartAt = _tmp_25;
          }
          final Instant _tmpEndAt;
          final String _tmp_26;
          if (_cursor.isNull(_cursorIndexOfEndAt)) {
            _tmp_26 = null;
          } else {
            _tmp_26 = _cursor.getString(_cursorIndexOfEndAt);
          }
          // The end time has the same requirement as the start time. Both must be non-null for a
          // PickupWindow to be built.
          final Instant _tmp_27 = __roomConverters.toInstant(_tmp_26);
          if (_tmp_27 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
          } else {
            _tmpEndAt = _tmp_27;
          }
          _tmpPickupWindow = new PickupWindow(_tmpStartAt,_tmpEndAt);
        }
        final Site _tmpSite;
        final String _tmpAppAuthId_1;
        // The site's appAuthId and id are read without null checks, so every returned order gets a
        // Site object, never a null one.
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
        final PickupConfig _tmpPickupConfig;
        final String _tmp_28;
        _tmp_28 = _cursor.getString(_cursorIndexOfPickupConfig);
        // The pickup config text goes to the converter without an isNull check, and the
        // converter's result is stored on the Site as is.
        _tmpPickupConfig = __roomConverters.toPickupConfig(_tmp_28);
        final Integer _tmpDistanceMeters;
        if (_cursor.isNull(_cursorIndexOfDistanceMeters)) {
          _tmpDistanceMeters = null;
        } else {
          // distanceMeters is boxed so that a NULL column stays null.
          _tmpDistanceMeters = _cursor.getInt(_cursorIndexOfDistanceMeters);
        }
        final CircularRegion _tmpGeofence;
        // The geofence is null only when latitude, longitude and radius are all NULL. If any one
        // of them is set, all three are read with primitive getters. A NULL among them then
        // becomes whatever getDouble or getFloat returns for a NULL column, rather than causing an
        // error.
        if (_cursor.isNull(_cursorIndexOfLatitude_1) && _cursor.isNull(_cursorIndexOfLongitude_1) && _cursor.isNull(_cursorIndexOfRadius)) {
          _tmpGeofence = null;
        } else {
          final double _tmpLatitude_1;
          _tmpLatitude_1 = _cursor.getDouble(_cursorIndexOfLatitude_1);
          final double _tmpLongitude_1;
          _tmpLongitude_1 = _cursor.getDouble(_cursorIndexOfLongitude_1);
          final float _tmpRadius;
          // The radius is read as a float, while latitude and longitude are read as doubles,
          // matching the CircularRegion constructor.
          _tmpRadius = _cursor.getFloat(_cursorIndexOfRadius);
          _tmpGeofence = new CircularRegion(_tmpLatitude_1,_tmpLongitude_1,_tmpRadius);
        }
        // The argument order must follow the Site constructor, not the order in which the columns
        // were read. The geofence is passed right after the partner identifier, even though it was
        // read last.
        _tmpSite = new Site(_tmpAppAuthId_1,_tmpId_1,_tmpName,_tmpPhone,_tmpStreetAddress,_tmpFullAddress,_tmpLocality,_tmpRegion,_tmpCountry,_tmpPostalCode,_tmpLatitude,_tmpLongitude,_tmpCoverPhotoUrl,_tmpIconUrl,_tmpInstructions,_tmpDescription,_tmpPartnerIdentifier_1,_tmpGeofence,_tmpWrongSiteArrivalRadius,_tmpOperationalStatus,_tmpPrearrivalSeconds,_tmpPickupConfig,_tmpDistanceMeters);
        final CustomerInfo _tmpCustomer;
        final String _tmpName_1;
        // The customer name, car type, car colour and licence plate are read without isNull
        // checks. Only the phone is explicitly mapped to null. A customer object is always built,
        // even when every customer column is NULL.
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
        // The Order constructor is positional and takes many arguments. Adjacent values of the
        // same type, such as the consecutive Strings or booleans, can be swapped without any
        // compile error, so any change here must follow the constructor's parameter order exactly.
        _item = new Order(_tmpAppAuthId,_tmpId,_tmpType,_tmpCreatedAt,_tmpArrivedAt,_tmpUpdatedAt,_tmpRedeemedAt,_tmpCustomerState,_tmpState,_tmpEtaAt,_tmpDisplayName,_tmpDisplayDetail,_tmpPartnerIdentifier,_tmpPartnerIdentifierForCustomer,_tmpPartnerIdentifierForCrew,_tmpRedemptionCode,_tmpCustomerId,_tmpPickupWindow,_tmpPickupType,_tmpSite,_tmpCustomer,_tmpCustomerRatingValue,_tmpCustomerRatingComments,_tmpPushToken,_tmpShowCarFields,_tmpNameEntryEnabled,_tmpPickupTypeSelectionEnabled,_tmpCarRequired,_tmpCurbsideLocalizedString,_tmpPickupLocalizedString,_tmpLocationTrackingEnabled,_tmpProjectAccentColor,_tmpProjectAccentTextColor,_tmpSpotIdentifier,_tmpSpotIdentifierEntryEnabled,_tmpSpotIdentifierInputType,_tmpWrongSiteDetectionEnabled,_tmpDistanceFilteringDisabled,_tmpWrongSiteSearchRadius,_tmpWrongSiteId,_tmpHandoffVehicleLocation,_tmpEstimatedReadyAt,_tmpOrderFiredAt,_tmpLoyaltyProvider,_tmpLoyaltyIdentifier,_tmpIsLiveActivity);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released whether the loop finishes normally or
      // throws from one of the required-value checks above.
      _cursor.close();
      _statement.release();
    }
  }
}
