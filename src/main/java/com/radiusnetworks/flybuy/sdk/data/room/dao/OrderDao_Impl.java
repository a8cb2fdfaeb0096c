package com.radiusnetworks.flybuy.sdk.data.room.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import com.radiusnetworks.flybuy.sdk.data.customer.CustomerInfo;
import com.radiusnetworks.flybuy.sdk.data.location.CircularRegion;
import com.radiusnetworks.flybuy.sdk.data.room.RoomConverters;
import com.radiusnetworks.flybuy.sdk.data.room.domain.Order;
import com.radiusnetworks.flybuy.sdk.data.room.domain.PickupWindow;
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site;

/**
 * Data-access object for the `orders` table. Each statement is built once here and reused through
 * the adapters below, and every write is keyed on the order `id` column.
 */
public final class OrderDao_Impl implements OrderDao {
  private final RoomConverters __roomConverters = new RoomConverters();

  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfOrder;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfOrder;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStates;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrderState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLocationTracking;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCustomerRating;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSpotIdentifier;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEtaAt;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWrongSiteId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEstimatedReadyAt;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrderFiredAt;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePickupType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfNukeAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUnclaimed;

  public OrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter. Its SQL uses INSERT OR IGNORE, so inserting an order whose key already
    // exists silently keeps the stored row unchanged. Use the update adapter to overwrite an
    // existing row.
    this.__insertionAdapterOfOrder = new EntityInsertionAdapter(__db) {

      @Override
      public String createQuery() {
        // The column list and the 75 placeholders must stay in the same order as the bind indexes
        // 1 to 75 below. Adding, removing or reordering a column without renumbering every later
        // bind shifts values into the wrong columns.
        return "INSERT OR IGNORE INTO `orders` (`appAuthId`,`id`,`type`,`createdAt`,`arrivedAt`,`updatedAt`,`redeemedAt`,`customerState`,`state`,`etaAt`,`displayName`,`displayDetail`,`partnerIdentifier`,`partnerIdentifierForCustomer`,`partnerIdentifierForCrew`,`redemptionCode`,`customerId`,`pickupType`,`customerRatingValue`,`customerRatingComments`,`pushToken`,`alwaysShowVehicleInfoFields`,`customerNameEditingEnabled`,`pickupTypeSelectionEnabled`,`requireVehicleInfoIfVisible`,`curbsideLocalizedString`,`pickupLocalizedString`,`locationTrackingEnabled`,`projectAccentColor`,`projectAccentTextColor`,`spotIdentifier`,`spotIdentifierEntryEnabled`,`spotIdentifierInputType`,`wrongSiteDetectionEnabled`,`distanceFilteringDisabled`,`wrongSiteSearchRadius`,`wrongSiteId`,`handoffVehicleLocation`,`estimatedReadyAt`,`orderFiredAt`,`loyaltyProvider`,`loyaltyIdentifier`,`orderStatusLiveActivityEnabled`,`pickup_window_start`,`pickup_window_end`,`site_appAuthId`,`site_id`,`site_name`,`site_phone`,`site_streetAddress`,`site_fullAddress`,`site_locality`,`site_region`,`site_country`,`site_postalCode`,`site_latitude`,`site_longitude`,`site_coverPhotoUrl`,`site_iconUrl`,`site_instructions`,`site_description`,`site_partnerIdentifier`,`site_wrongSiteArrivalRadius`,`site_operationalStatus`,`site_prearrivalSeconds`,`site_pickupConfig`,`site_distanceMeters`,`site_geofence_latitude`,`site_geofence_longitude`,`site_geofence_radius`,`customer_name`,`customer_phone`,`customer_carType`,`customer_carColor`,`customer_licensePlate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        // The generic entry point casts to Order, so passing any other type fails with
        // ClassCastException before anything is bound.
        bind(stmt, (Order) value);
      }

      // Binds one Order to the insert placeholders by position. Nullable fields become SQL NULL,
      // and booleans are stored as 1 or 0.
      public void bind(SupportSQLiteStatement stmt, Order value) {
        // appAuthId, customerState, state and the other unguarded string binds assume a non-null
        // value. There is no null check before them, unlike the optional fields.
        stmt.bindString(1, value.getAppAuthId());
        stmt.bindLong(2, value.getId());
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        final String _tmp;
        // Instants are stored as text produced by RoomConverters.fromInstant. When the converter
        // returns null (for example for an absent timestamp), the column is bound as NULL instead.
        _tmp = OrderDao_Impl.roomConvertersOf(OrderDao_Impl.this).fromInstant(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = OrderDao_Impl.roomConvertersOf(OrderDao_Impl.this).fromInstant(value.getArrivedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = OrderDao_Impl.roomConvertersOf(OrderDao_Impl.this).fromInstant(value.getUpdatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = OrderDao_Impl.roomConvertersOf(OrderDao_Impl.this).fromInstant(value.getRedeemedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        // customerState and state are bound without a null check, so the order must always carry
        // both values.
        stmt.bindString(8, value.getCustomerState());
        stmt.bindString(9, value.getState());
        final String _tmp_4;
        _tmp_4 = OrderDao_Impl.roomConvertersOf(OrderDao_Impl.this).fromInstant(value.getEtaAt());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDisplayName());
        }
        if (value.getDisplayDetail() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDisplayDetail());
        }
        if (value.getPartnerIdentifier() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPartnerIdentifier());
        }
        if (value.getPartnerIdentifierForCustomer() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPartnerIdentifierForCustomer());
        }
        if (value.getPartnerIdentifierForCrew() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPartnerIdentifierForCrew());
        }
        if (value.getRedemptionCode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRedemptionCode());
        }
        if (value.getCustomerId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCustomerId());
        }
        if (value.getPickupType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPickupType());
        }
        // The rating is a nullable number. A missing rating binds NULL rather than 0, so "no
        // rating" stays distinct from a zero score.
        if (value.getCustomerRatingValue() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getCustomerRatingValue());
        }
        if (value.getCustomerRatingComments() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCustomerRatingComments());
        }
        if (value.getPushToken() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPushToken());
        }
        final int _tmp_5;
        // Booleans map to 1 for true and 0 for false, because SQLite has no boolean column type.
        // Readers must compare against 1, not against a string.
        _tmp_5 = value.getAlwaysShowVehicleInfoFields() ? 1 : 0;
        stmt.bindLong(22, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getCustomerNameEditingEnabled() ? 1 : 0;
        stmt.bindLong(23, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getPickupTypeSelectionEnabled() ? 1 : 0;
        stmt.bindLong(24, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.getRequireVehicleInfoIfVisible() ? 1 : 0;
        stmt.bindLong(25, _tmp_8);
        if (value.getCurbsideLocalizedString() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCurbsideLocalizedString());
        }
        if (value.getPickupLocalizedString() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getPickupLocalizedString());
        }
        final int _tmp_9;
        _tmp_9 = value.getLocationTrackingEnabled() ? 1 : 0;
        stmt.bindLong(28, _tmp_9);
        if (value.getProjectAccentColor() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getProjectAccentColor());
        }
        if (value.getProjectAccentTextColor() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getProjectAccentTextColor());
        }
        if (value.getSpotIdentifier() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getSpotIdentifier());
        }
        final int _tmp_10;
        _tmp_10 = value.getSpotIdentifierEntryEnabled() ? 1 : 0;
        stmt.bindLong(32, _tmp_10);
        // The spot-identifier input type is converted to text and bound with no null branch. This
        // relies on the converter always returning a string.
        stmt.bindString(33, OrderDao_Impl.roomConvertersOf(OrderDao_Impl.this).fromInputType(value.getSpotIdentifierInputType()));
        final int _tmp_11;
        _tmp_11 = value.getWrongSiteDetectionEnabled() ? 1 : 0;
        stmt.bindLong(34, _tmp_11);
        final int _tmp_12;
        _tmp_12 = value.getDistanceFilteringDisabled() ? 1 : 0;
        stmt.bindLong(35, _tmp_12);
        // The search radius is a primitive double and is always written, so it can never be NULL.
        // An unset value is stored as whatever the Order holds, such as 0.0.
        stmt.bindDouble(36, value.getWrongSiteSearchRadius());
        if (value.getWrongSiteId() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, value.getWrongSiteId());
        }
        if (value.getHandoffVehicleLocation() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getHandoffVehicleLocation());
        }
        final String _tmp_13;
        _tmp_13 = OrderDao_Impl.roomConvertersOf(OrderDao_Impl.this).fromInstant(value.getEstimatedReadyAt());
        if (_tmp_13 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, _tmp_13);
        }
        final String _tmp_14;
        _tmp_14 = OrderDao_Impl.roomConvertersOf(OrderDao_Impl.this).fromInstant(value.getOrderFiredAt());
        if (_tmp_14 == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, _tmp_14);
        }
        if (value.getLoyaltyProvider() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getLoyaltyProvider());
        }
        if (value.getLoyaltyIdentifier() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getLoyaltyIdentifier());
        }
        final int _tmp_15;
        _tmp_15 = value.getOrderStatusLiveActivityEnabled() ? 1 : 0;
        stmt.bindLong(43, _tmp_15);
        // The pickup window is an embedded object. When it is absent, both of its columns (44 and
        // 45) get NULL. When it is present, each end is still converted separately and can be NULL
        // on its own.
        final PickupWindow _tmpPickupWindow = value.getPickupWindow();
        if (_tmpPickupWindow != null) {
          final String _tmp_16;
          _tmp_16 = OrderDao_Impl.roomConvertersOf(OrderDao_Impl.this).fromInstant(_tmpPickupWindow.getStart());
          if (_tmp_16 == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmp_16);
          }
          final String _tmp_17;
          _tmp_17 = OrderDao_Impl.roomConvertersOf(OrderDao_Impl.this).fromInstant(_tmpPickupWindow.getEnd());
          if (_tmp_17 == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindString(45, _tmp_17);
          }
        } else {
          stmt.bindNull(44);
          stmt.bindNull(45);
        }
        // The site is embedded into the order row under `site_` columns rather than held in a
        // separate table. getSite() is dereferenced without a check, so an Order must always carry
        // a Site.
        final Site _tmpSite = value.getSite();
        stmt.bindString(46, _tmpSite.getAppAuthId());
        stmt.bindLong(47, _tmpSite.getId());
        if (_tmpSite.getName() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, _tmpSite.getName());
        }
        if (_tmpSite.getPhone() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, _tmpSite.getPhone());
        }
        if (_tmpSite.getStreetAddress() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, _tmpSite.getStreetAddress());
        }
        if (_tmpSite.getFullAddress() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, _tmpSite.getFullAddress());
        }
        if (_tmpSite.getLocality() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, _tmpSite.getLocality());
        }
        if (_tmpSite.getRegion() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, _tmpSite.getRegion());
        }
        if (_tmpSite.getCountry() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, _tmpSite.getCountry());
        }
        if (_tmpSite.getPostalCode() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, _tmpSite.getPostalCode());
        }
        // Site latitude and longitude are stored as strings here, while the geofence coordinates
        // below are stored as doubles. Keep each column's type consistent when changing either
        // side.
        if (_tmpSite.getLatitude() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, _tmpSite.getLatitude());
        }
        if (_tmpSite.getLongitude() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, _tmpSite.getLongitude());
        }
        if (_tmpSite.getCoverPhotoUrl() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, _tmpSite.getCoverPhotoUrl());
        }
        if (_tmpSite.getIconUrl() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, _tmpSite.getIconUrl());
        }
        if (_tmpSite.getInstructions() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, _tmpSite.getInstructions());
        }
        if (_tmpSite.getDescription() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, _tmpSite.getDescription());
        }
        if (_tmpSite.getPartnerIdentifier() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, _tmpSite.getPartnerIdentifier());
        }
        stmt.bindDouble(63, _tmpSite.getWrongSiteArrivalRadius());
        stmt.bindString(64, _tmpSite.getOperationalStatus());
        stmt.bindLong(65, _tmpSite.getPrearrivalSeconds());
        // The pickup config is serialized to a string by RoomConverters and bound with no null
        // branch.
        stmt.bindString(66, OrderDao_Impl.roomConvertersOf(OrderDao_Impl.this).fromPickupConfig(_tmpSite.getPickupConfig()));
        if (_tmpSite.getDistanceMeters() == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindLong(67, _tmpSite.getDistanceMeters());
        }
        // The geofence is optional. All three of its columns are written together, or all three
        // are NULL, so a partial region never gets stored.
        final CircularRegion _tmpGeofence = _tmpSite.getGeofence();
        if (_tmpGeofence != null) {
          stmt.bindDouble(68, _tmpGeofence.getLatitude());
          stmt.bindDouble(69, _tmpGeofence.getLongitude());
          stmt.bindDouble(70, _tmpGeofence.getRadius());
        } else {
          stmt.bindNull(68);
          stmt.bindNull(69);
          stmt.bindNull(70);
        }
        // The customer is embedded under `customer_` columns and must be present. Only the phone
        // number may be null; name, car type, car color and license plate are bound as required
        // strings.
        final CustomerInfo _tmpCustomer = value.getCustomer();
        stmt.bindString(71, _tmpCustomer.getName());
        if (_tmpCustomer.getPhone() == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, _tmpCustomer.getPhone());
        }
        stmt.bindString(73, _tmpCustomer.getCarType());
        stmt.bindString(74, _tmpCustomer.getCarColor());
        stmt.bindString(75, _tmpCustomer.getLicensePlate());
      }
    };
    // Full-row update adapter. UPDATE OR ABORT means a constraint violation aborts the statement.
    // A row with a matching id that does not exist is simply left unchanged, with nothing
    // inserted.
    this.__updateAdapterOfOrder = new EntityDeletionOrUpdateAdapter(__db) {

      @Override
      public String createQuery() {
        // Binds 1 to 75 fill the SET list in the same order as the insert columns, and bind 76
        // fills the WHERE id. Any column change must be made in both adapters and in both bind
        // methods.
        return "UPDATE OR ABORT `orders` SET `appAuthId` = ?,`id` = ?,`type` = ?,`createdAt` = ?,`arrivedAt` = ?,`updatedAt` = ?,`redeemedAt` = ?,`customerState` = ?,`state` = ?,`etaAt` = ?,`displayName` = ?,`displayDetail` = ?,`partnerIdentifier` = ?,`partnerIdentifierForCustomer` = ?,`partnerIdentifierForCrew` = ?,`redemptionCode` = ?,`customerId` = ?,`pickupType` = ?,`customerRatingValue` = ?,`customerRatingComments` = ?,`pushToken` = ?,`alwaysShowVehicleInfoFields` = ?,`customerNameEditingEnabled` = ?,`pickupTypeSelectionEnabled` = ?,`requireVehicleInfoIfVisible` = ?,`curbsideLocalizedString` = ?,`pickupLocalizedString` = ?,`locationTrackingEnabled` = ?,`projectAccentColor` = ?,`projectAccentTextColor` = ?,`spotIdentifier` = ?,`spotIdentifierEntryEnabled` = ?,`spotIdentifierInputType` = ?,`wrongSiteDetectionEnabled` = ?,`distanceFilteringDisabled` = ?,`wrongSiteSearchRadius` = ?,`wrongSiteId` = ?,`handoffVehicleLocation` = ?,`estimatedReadyAt` = ?,`orderFiredAt` = ?,`loyaltyProvider` = ?,`loyaltyIdentifier` = ?,`orderStatusLiveActivityEnabled` = ?,`pickup_window_start` = ?,`pickup_window_end` = ?,`site_appAuthId` = ?,`site_id` = ?,`site_name` = ?,`site_phone` = ?,`site_streetAddress` = ?,`site_fullAddress` = ?,`site_locality` = ?,`site_region` = ?,`site_country` = ?,`site_postalCode` = ?,`site_latitude` = ?,`site_longitude` = ?,`site_coverPhotoUrl` = ?,`site_iconUrl` = ?,`site_instructions` = ?,`site_description` = ?,`site_partnerIdentifier` = ?,`site_wrongSiteArrivalRadius` = ?,`site_operationalStatus` = ?,`site_prearrivalSeconds` = ?,`site_pickupConfig` = ?,`site_distanceMeters` = ?,`site_geofence_latitude` = ?,`site_geofence_longitude` = ?,`site_geofence_radius` = ?,`customer_name` = ?,`customer_phone` = ?,`customer_carType` = ?,`customer_carColor` = ?,`customer_licensePlate` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (Order) value);
      }

      // Mirrors the insert bind exactly for indexes 1 to 75, then appends the key. Keep the two
      // methods identical field for field.
      public void bind(SupportSQLiteStatement stmt, Order value) {
        stmt.bindString(1, value.getAppAuthId());
        stmt.bindLong(2, value.getId());
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        final String _tmp;
        _tmp = OrderDao_Impl.roomConvertersOf(OrderDao_Impl.this).fromInstant(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = OrderDao_Impl.roomConvertersOf(OrderDao_Impl.this).fromInstant(value.getArrivedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = OrderDao_Impl.roomConvertersOf(OrderDao_Impl.this).fromInstant(value.getUpdatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = OrderDao_Impl.roomConvertersOf(OrderDao_Impl.this).fromInstant(value.getRedeemedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        stmt.bindString(8, value.getCustomerState());
        stmt.bindString(9, value.getState());
        final String _tmp_4;
        _tmp_4 = OrderDao_Impl.roomConvertersOf(OrderDao_Impl.this).fromInstant(value.getEtaAt());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDisplayName());
        }
        if (value.getDisplayDetail() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDisplayDetail());
        }
        if (value.getPartnerIdentifier() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPartnerIdentifier());
        }
        if (value.getPartnerIdentifierForCustomer() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPartnerIdentifierForCustomer());
        }
        if (value.getPartnerIdentifierForCrew() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPartnerIdentifierForCrew());
        }
        if (value.getRedemptionCode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRedemptionCode());
        }
        if (value.getCustomerId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCustomerId());
        }
        if (value.getPickupType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPickupType());
        }
        if (value.getCustomerRatingValue() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getCustomerRatingValue());
        }
        if (value.getCustomerRatingComments() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCustomerRatingComments());
        }
        if (value.getPushToken() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPushToken());
        }
        final int _tmp_5;
        _tmp_5 = value.getAlwaysShowVehicleInfoFields() ? 1 : 0;
        stmt.bindLong(22, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getCustomerNameEditingEnabled() ? 1 : 0;
        stmt.bindLong(23, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getPickupTypeSelectionEnabled() ? 1 : 0;
        stmt.bindLong(24, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.getRequireVehicleInfoIfVisible() ? 1 : 0;
        stmt.bindLong(25, _tmp_8);
        if (value.getCurbsideLocalizedString() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCurbsideLocalizedString());
        }
        if (value.getPickupLocalizedString() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getPickupLocalizedString());
        }
        final int _tmp_9;
        _tmp_9 = value.getLocationTrackingEnabled() ? 1 : 0;
        stmt.bindLong(28, _tmp_9);
        if (value.getProjectAccentColor() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getProjectAccentColor());
        }
        if (value.getProjectAccentTextColor() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getProjectAccentTextColor());
        }
        if (value.getSpotIdentifier() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getSpotIdentifier());
        }
        final int _tmp_10;
        _tmp_10 = value.getSpotIdentifierEntryEnabled() ? 1 : 0;
        stmt.bindLong(32, _tmp_10);
        stmt.bindString(33, OrderDao_Impl.roomConvertersOf(OrderDao_Impl.this).fromInputType(value.getSpotIdentifierInputType()));
        final int _tmp_11;
        _tmp_11 = value.getWrongSiteDetectionEnabled() ? 1 : 0;
        stmt.bindLong(34, _tmp_11);
        final int _tmp_12;
        _tmp_12 = value.getDistanceFilteringDisabled() ? 1 : 0;
        stmt.bindLong(35, _tmp_12);
        stmt.bindDouble(36, value.getWrongSiteSearchRadius());
        if (value.getWrongSiteId() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, value.getWrongSiteId());
        }
        if (value.getHandoffVehicleLocation() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getHandoffVehicleLocation());
        }
        final String _tmp_13;
        _tmp_13 = OrderDao_Impl.roomConvertersOf(OrderDao_Impl.this).fromInstant(value.getEstimatedReadyAt());
        if (_tmp_13 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, _tmp_13);
        }
        final String _tmp_14;
        _tmp_14 = OrderDao_Impl.roomConvertersOf(OrderDao_Impl.this).fromInstant(value.getOrderFiredAt());
        if (_tmp_14 == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, _tmp_14);
        }
        if (value.getLoyaltyProvider() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getLoyaltyProvider());
        }
        if (value.getLoyaltyIdentifier() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getLoyaltyIdentifier());
        }
        final int _tmp_15;
        _tmp_15 = value.getOrderStatusLiveActivityEnabled() ? 1 : 0;
        stmt.bindLong(43, _tmp_15);
        final PickupWindow _tmpPickupWindow = value.getPickupWindow();
        if (_tmpPickupWindow != null) {
          final String _tmp_16;
          _tmp_16 = OrderDao_Impl.roomConvertersOf(OrderDao_Impl.this).fromInstant(_tmpPickupWindow.getStart());
          if (_tmp_16 == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmp_16);
          }
          final String _tmp_17;
          _tmp_17 = OrderDao_Impl.roomConvertersOf(OrderDao_Impl.this).fromInstant(_tmpPickupWindow.getEnd());
          if (_tmp_17 == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindString(45, _tmp_17);
          }
        } else {
          stmt.bindNull(44);
          stmt.bindNull(45);
        }
        final Site _tmpSite = value.getSite();
        stmt.bindString(46, _tmpSite.getAppAuthId());
        stmt.bindLong(47, _tmpSite.getId());
        if (_tmpSite.getName() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, _tmpSite.getName());
        }
        if (_tmpSite.getPhone() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, _tmpSite.getPhone());
        }
        if (_tmpSite.getStreetAddress() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, _tmpSite.getStreetAddress());
        }
        if (_tmpSite.getFullAddress() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, _tmpSite.getFullAddress());
        }
        if (_tmpSite.getLocality() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, _tmpSite.getLocality());
        }
        if (_tmpSite.getRegion() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, _tmpSite.getRegion());
        }
        if (_tmpSite.getCountry() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, _tmpSite.getCountry());
        }
        if (_tmpSite.getPostalCode() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, _tmpSite.getPostalCode());
        }
        if (_tmpSite.getLatitude() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, _tmpSite.getLatitude());
        }
        if (_tmpSite.getLongitude() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, _tmpSite.getLongitude());
        }
        if (_tmpSite.getCoverPhotoUrl() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, _tmpSite.getCoverPhotoUrl());
        }
        if (_tmpSite.getIconUrl() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, _tmpSite.getIconUrl());
        }
        if (_tmpSite.getInstructions() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, _tmpSite.getInstructions());
        }
        if (_tmpSite.getDescription() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, _tmpSite.getDescription());
        }
        if (_tmpSite.getPartnerIdentifier() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, _tmpSite.getPartnerIdentifier());
        }
        stmt.bindDouble(63, _tmpSite.getWrongSiteArrivalRadius());
        stmt.bindString(64, _tmpSite.getOperationalStatus());
        stmt.bindLong(65, _tmpSite.getPrearrivalSeconds());
        stmt.bindString(66, OrderDao_Impl.roomConvertersOf(OrderDao_Impl.this).fromPickupConfig(_tmpSite.getPickupConfig()));
        if (_tmpSite.getDistanceMeters() == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindLong(67, _tmpSite.getDistanceMeters());
        }
        final CircularRegion _tmpGeofence = _tmpSite.getGeofence();
        if (_tmpGeofence != null) {
          stmt.bindDouble(68, _tmpGeofence.getLatitude());
          stmt.bindDouble(69, _tmpGeofence.getLongitude());
          stmt.bindDouble(70, _tmpGeofence.getRadius());
        } else {
          stmt.bindNull(68);
          stmt.bindNull(69);
          stmt.bindNull(70);
        }
        final CustomerInfo _tmpCustomer = value.getCustomer();
        stmt.bindString(71, _tmpCustomer.getName());
        if (_tmpCustomer.getPhone() == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, _tmpCustomer.getPhone());
        }
        stmt.bindString(73, _tmpCustomer.getCarType());
        stmt.bindString(74, _tmpCustomer.getCarColor());
        stmt.bindString(75, _tmpCustomer.getLicensePlate());
        // The id is bound twice: at index 2 it rewrites the column to the same value, and at index
        // 76 it selects the row. Both come from value.getId(), so an update can never move a row
        // to a different id.
        stmt.bindLong(76, value.getId());
      }
    };
    // Sets both status fields and the tracking flag in one statement, so the three values change
    // together and are never left half-updated.
    this.__preparedStmtOfUpdateStates = new SharedSQLiteStatement(__db) {

      @Override
      public String createQuery() {
        final String _query = "UPDATE orders SET state = ?, customerState = ?, locationTrackingEnabled = ? WHERE id = ?";
        return _query;
      }
    };
    // The following single-column statements touch only the named column of the row matching id.
    // All other stored fields are left as they are.
    this.__preparedStmtOfUpdateOrderState = new SharedSQLiteStatement(__db) {

      @Override
      public String createQuery() {
        final String _query = "UPDATE orders SET state = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLocationTracking = new SharedSQLiteStatement(__db) {

      @Override
      public String createQuery() {
        final String _query = "UPDATE orders SET locationTrackingEnabled = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCustomerRating = new SharedSQLiteStatement(__db) {

      @Override
      public String createQuery() {
        final String _query = "UPDATE orders SET customerRatingValue = ?, customerRatingComments = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSpotIdentifier = new SharedSQLiteStatement(__db) {

      @Override
      public String createQuery() {
        final String _query = "UPDATE orders SET spotIdentifier = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEtaAt = new SharedSQLiteStatement(__db) {

      @Override
      public String createQuery() {
        final String _query = "UPDATE orders SET etaAt = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWrongSiteId = new SharedSQLiteStatement(__db) {

      @Override
      public String createQuery() {
        final String _query = "UPDATE orders SET wrongSiteId = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEstimatedReadyAt = new SharedSQLiteStatement(__db) {

      @Override
      public String createQuery() {
        final String _query = "UPDATE orders SET estimatedReadyAt = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrderFiredAt = new SharedSQLiteStatement(__db) {

      @Override
      public String createQuery() {
        final String _query = "UPDATE orders SET orderFiredAt = ? WHERE id = ?";
        return _query;
      }
    };
    // Changing the pickup type also replaces the vehicle details and the handoff location in the
    // same statement. Callers must pass the current values for any of these they want to keep.
    this.__preparedStmtOfUpdatePickupType = new SharedSQLiteStatement(__db) {

      @Override
      public String createQuery() {
        final String _query = "UPDATE orders SET pickupType = ?, customer_carColor = ?, customer_carType = ?, customer_licensePlate = ?, handoffVehicleLocation = ? WHERE id = ?";
        return _query;
      }
    };
    // Removes only the orders belonging to one appAuthId. Rows for other app auth ids survive.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {

      @Override
      public String createQuery() {
        final String _query = "DELETE FROM orders WHERE appAuthId = ?";
        return _query;
      }
    };
    // Unconditional delete that empties the whole table regardless of appAuthId.
    this.__preparedStmtOfNukeAll = new SharedSQLiteStatement(__db) {

      @Override
      public String createQuery() {
        final String _query = "DELETE FROM orders";
        return _query;
      }
    };
    // Deletes, for one appAuthId, only the orders with no customerId. The test is IS NULL, so an
    // empty-string customerId does not count as unclaimed and is kept.
    this.__preparedStmtOfDeleteUnclaimed = new SharedSQLiteStatement(__db) {

      @Override
      public String createQuery() {
        final String _query = "DELETE FROM orders WHERE appAuthId = ? AND customerId IS NULL";
        return _query;
      }
    };
  }
}
