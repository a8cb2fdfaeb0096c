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
import android.database.Cursor;
import androidx.room.util.DBUtil;
import com.bellavia.CoroutineScope;
import com.bellavia.QueryStatement;
import com.bellavia.ViewModelScopes;
import com.radiusnetworks.flybuy.sdk.data.common.InputType;
import com.radiusnetworks.flybuy.sdk.data.pickup_config.PickupConfig;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.room.util.CursorUtil;
import java.util.concurrent.Callable;
import com.bellavia.ObservableField;
import com.bellavia.SqlStatement;
import com.bellavia.ActionComposable;
import com.bellavia.Database;
import com.bellavia.DialogChannel;
import com.bellavia.OrderInsertionAdapter;
import com.bellavia.SharedStatement;
import com.bellavia.Statement;
import com.bellavia.ViewModelScopeProvider;
import com.bellavia.SqlQuery;
import com.bellavia.EntityStatementAdapter;
import com.bellavia.RoomQuery;

/**
 * Data-access object for the `orders` table. Each statement is built once here and reused through
 * the adapters below, and every write is keyed on the order `id` column.
 * Room-generated implementation of OrderDao. Reads orders from the database
 * and maps each row, with its site, pickup window and customer, into an Order.
 * Maps orders rows, with their site_ and customer_ columns, to Order objects, and runs
 * transactional deletes scoped by appAuthId.
 * This class maps rows of the orders table, with their embedded pickup window, site, geofence and
 * customer columns, into Order objects.
 * Maps rows of the orders table to Order objects. Timestamps are stored as strings and turned into
 * Instant by the RoomConverters instance; the site, customer, pickup window and geofence fields
 * live in prefixed columns of the same row and are rebuilt as nested objects.
 * Reads and writes Order rows, along with the embedded site, customer, pickup window and geofence
 * columns stored in the same "orders" row. Every write goes through a database transaction.
 * Maps rows of the orders table, including the flattened site_, customer_ and pickup_window_
 * columns, into Order objects.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderDao_Impl implements OrderDao {
  // A single converter instance shared by every row this DAO maps. It turns stored strings back
  // into Instant, InputType and PickupConfig values.
  // This converter instance turns the stored strings back into Instant, InputType and
  // PickupConfig values for each row.
  /**
  * A single converter instance is reused for every row and every column conversion in this DAO.
  */
  private final RoomConverters __roomConverters = new RoomConverters();

  // The database handle every query in this DAO runs against. It is set once and never reassigned.
  // The database that owns all transactions and the change tracking used by these queries.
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

  // The statement for deleteAll. It is borrowed and returned on each call instead of being built
  // again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfNukeAll;

  // The statement for deleteUnclaimed, kept under the same borrow and return rule.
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
        final String _query = "UPDATE orders SET pickupType = ?, handoffVehicleLocation = ?, customer_licensePlate = ?, customer_carType = ?, customer_carColor = ? WHERE id = ?";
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

  // Returns an observable list of claimed orders for one appAuthId. It is rebuilt from the
  // database on each change to the orders table.
  @Override
  public LiveData<List<Order>> allLiveData(String appAuthId) {
    // Rows without a customerId are left out. Claimed orders are the only ones this stream
    // returns, and the list is limited to one appAuthId.
    final String _sql = "SELECT * FROM orders WHERE appAuthId = ? AND customerId IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is bound once here. Every re-run reuses this binding.
    _statement.bindString(_argIndex, appAuthId);
    // The query is watched on the "orders" table, so the callable runs again after each change to
    // that table, and observers get a fresh list each time.
    return __db.getInvalidationTracker().createLiveData(new String[]{"orders"}, false, new Callable<List<Order>>() {
      @Override
      public List<Order> call() throws Exception
      {
        // The cursor is opened again on each run and closed in the finally below, even when row
        // mapping throws.
        final Cursor _cursor = DBUtil.query(OrderDao_Impl.accessDatabase(OrderDao_Impl.this), _statement, false);
        try {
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
          final int _cursorIndexOfSiteAppAuthId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_appAuthId");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
          final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "site_name");
          final int _cursorIndexOfSitePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "site_phone");
          final int _cursorIndexOfSiteStreetAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "site_streetAddress");
          final int _cursorIndexOfSiteFullAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "site_fullAddress");
          final int _cursorIndexOfSiteLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "site_locality");
          final int _cursorIndexOfSiteRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "site_region");
          final int _cursorIndexOfSiteCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "site_country");
          final int _cursorIndexOfSitePostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "site_postalCode");
          final int _cursorIndexOfSiteLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "site_latitude");
          final int _cursorIndexOfSiteLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "site_longitude");
          final int _cursorIndexOfSiteCoverPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "site_coverPhotoUrl");
          final int _cursorIndexOfSiteIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "site_iconUrl");
          final int _cursorIndexOfSiteInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "site_instructions");
          final int _cursorIndexOfSiteDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "site_description");
          final int _cursorIndexOfSitePartnerIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "site_partnerIdentifier");
          final int _cursorIndexOfSiteWrongSiteArrivalRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "site_wrongSiteArrivalRadius");
          final int _cursorIndexOfSiteOperationalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "site_operationalStatus");
          final int _cursorIndexOfSitePrearrivalSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "site_prearrivalSeconds");
          final int _cursorIndexOfSitePickupConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "site_pickupConfig");
          final int _cursorIndexOfSiteDistanceMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "site_distanceMeters");
          final int _cursorIndexOfSiteGeofenceLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "site_geofence_latitude");
          final int _cursorIndexOfSiteGeofenceLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "site_geofence_longitude");
          final int _cursorIndexOfSiteGeofenceRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "site_geofence_radius");
          final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
          final int _cursorIndexOfCustomerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_phone");
          final int _cursorIndexOfCustomerCarType = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_carType");
          final int _cursorIndexOfCustomerCarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_carColor");
          final int _cursorIndexOfCustomerLicensePlate = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_licensePlate");
          // The list is sized from the row count, so it does not grow while rows are added. An
          // empty result gives an empty list, not null.
          final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Order _item;
            final String _tmpAppAuthId;
            _tmpAppAuthId = _cursor.getString(_cursorIndexOfAppAuthId);
            final int _tmpId;
            // The id is read as a plain int with no null check.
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
            // createdAt is required. If the converter gives null, whether from a null column or
            // from a string it cannot read, the whole query throws instead of skipping the row.
            final Instant _tmp_1 = OrderDao_Impl.accessConverters(OrderDao_Impl.this).toInstant(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            } else {
              _tmpCreatedAt = _tmp_1;
            }
            final Instant _tmpArrivedAt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfArrivedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfArrivedAt);
            }
            // arrivedAt may be null, so the converter's null result passes straight through to the
            // Order.
            _tmpArrivedAt = OrderDao_Impl.accessConverters(OrderDao_Impl.this).toInstant(_tmp_2);
            final Instant _tmpUpdatedAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            // updatedAt is required like createdAt, so one bad row fails the whole list.
            final Instant _tmp_4 = OrderDao_Impl.accessConverters(OrderDao_Impl.this).toInstant(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            } else {
              _tmpUpdatedAt = _tmp_4;
            }
            final Instant _tmpRedeemedAt;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfRedeemedAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfRedeemedAt);
            }
            _tmpRedeemedAt = OrderDao_Impl.accessConverters(OrderDao_Impl.this).toInstant(_tmp_5);
            final String _tmpCustomerState;
            // customerState and state are read with no null check. The column is taken to be NOT
            // NULL.
            _tmpCustomerState = _cursor.getString(_cursorIndexOfCustomerState);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final Instant _tmpEtaAt;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfEtaAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfEtaAt);
            }
            _tmpEtaAt = OrderDao_Impl.accessConverters(OrderDao_Impl.this).toInstant(_tmp_6);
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
            // customerId is still checked for null even though the WHERE clause excludes null
            // rows. The Order field takes a nullable value either way.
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
              // The rating stays null when the column is null, which keeps "no rating" apart from
              // a rating of 0.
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
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAlwaysShowVehicleInfoFields);
            // Booleans are stored as integers, and any nonzero value counts as true, so 1 and 2
            // both map to true and only 0 maps to false.
            _tmpAlwaysShowVehicleInfoFields = _tmp_7 != 0;
            final boolean _tmpCustomerNameEditingEnabled;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfCustomerNameEditingEnabled);
            _tmpCustomerNameEditingEnabled = _tmp_8 != 0;
            final boolean _tmpPickupTypeSelectionEnabled;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfPickupTypeSelectionEnabled);
            _tmpPickupTypeSelectionEnabled = _tmp_9 != 0;
            final boolean _tmpRequireVehicleInfoIfVisible;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfRequireVehicleInfoIfVisible);
            _tmpRequireVehicleInfoIfVisible = _tmp_10 != 0;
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
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfLocationTrackingEnabled);
            _tmpLocationTrackingEnabled = _tmp_11 != 0;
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
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfSpotIdentifierEntryEnabled);
            _tmpSpotIdentifierEntryEnabled = _tmp_12 != 0;
            final InputType _tmpSpotIdentifierInputType;
            final String _tmp_13;
            _tmp_13 = _cursor.getString(_cursorIndexOfSpotIdentifierInputType);
            // The input type is read without a null check, and the converter alone decides what
            // each stored string becomes.
            _tmpSpotIdentifierInputType = OrderDao_Impl.accessConverters(OrderDao_Impl.this).toInputType(_tmp_13);
            final boolean _tmpWrongSiteDetectionEnabled;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfWrongSiteDetectionEnabled);
            _tmpWrongSiteDetectionEnabled = _tmp_14 != 0;
            final boolean _tmpDistanceFilteringDisabled;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfDistanceFilteringDisabled);
            _tmpDistanceFilteringDisabled = _tmp_15 != 0;
            final double _tmpWrongSiteSearchRadius;
            // The search radius is a non-null double, read directly.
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
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfEstimatedReadyAt)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfEstimatedReadyAt);
            }
            _tmpEstimatedReadyAt = OrderDao_Impl.accessConverters(OrderDao_Impl.this).toInstant(_tmp_16);
            final Instant _tmpOrderFiredAt;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfOrderFiredAt)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfOrderFiredAt);
            }
            _tmpOrderFiredAt = OrderDao_Impl.accessConverters(OrderDao_Impl.this).toInstant(_tmp_17);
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
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfOrderStatusLiveActivityEnabled);
            _tmpOrderStatusLiveActivityEnabled = _tmp_18 != 0;
            final PickupWindow _tmpPickupWindow;
            // A pickup window is built whenever at least one of its two columns is set, so a row
            // with only one of start or end filled fails below instead of giving a null window.
            // Both must be null to get a null window.
            if (_cursor.isNull(_cursorIndexOfPickupWindowStart) && _cursor.isNull(_cursorIndexOfPickupWindowEnd)) {
              _tmpPickupWindow = null;
            } else {
              final Instant _tmpStart;
              final String _tmp_19;
              if (_cursor.isNull(_cursorIndexOfPickupWindowStart)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getString(_cursorIndexOfPickupWindowStart);
              }
              // Once the window exists, both ends are required, so a start without an end fails
              // here or below.
              final Instant _tmp_20 = OrderDao_Impl.accessConverters(OrderDao_Impl.this).toInstant(_tmp_19);
              if (_tmp_20 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              } else {
                _tmpStart = _tmp_20;
              }
              final Instant _tmpEnd;
              final String _tmp_21;
              if (_cursor.isNull(_cursorIndexOfPickupWindowEnd)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = _cursor.getString(_cursorIndexOfPickupWindowEnd);
              }
              final Instant _tmp_22 = OrderDao_Impl.accessConverters(OrderDao_Impl.this).toInstant(_tmp_21);
              if (_tmp_22 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              } else {
                _tmpEnd = _tmp_22;
              }
              _tmpPickupWindow = new PickupWindow(_tmpStart,_tmpEnd);
            }
            // Site fields come from columns with a site_ prefix on the same row. Site appAuthId
            // and id are read without null checks, so every claimed order row is expected to carry
            // a site.
            final String _tmpAppAuthId_1;
            _tmpAppAuthId_1 = _cursor.getString(_cursorIndexOfSiteAppAuthId);
            final int _tmpId_1;
            _tmpId_1 = _cursor.getInt(_cursorIndexOfSiteId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfSiteName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfSiteName);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfSitePhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfSitePhone);
            }
            final String _tmpStreetAddress;
            if (_cursor.isNull(_cursorIndexOfSiteStreetAddress)) {
              _tmpStreetAddress = null;
            } else {
              _tmpStreetAddress = _cursor.getString(_cursorIndexOfSiteStreetAddress);
            }
            final String _tmpFullAddress;
            if (_cursor.isNull(_cursorIndexOfSiteFullAddress)) {
              _tmpFullAddress = null;
            } else {
              _tmpFullAddress = _cursor.getString(_cursorIndexOfSiteFullAddress);
            }
            final String _tmpLocality;
            if (_cursor.isNull(_cursorIndexOfSiteLocality)) {
              _tmpLocality = null;
            } else {
              _tmpLocality = _cursor.getString(_cursorIndexOfSiteLocality);
            }
            final String _tmpRegion;
            if (_cursor.isNull(_cursorIndexOfSiteRegion)) {
              _tmpRegion = null;
            } else {
              _tmpRegion = _cursor.getString(_cursorIndexOfSiteRegion);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfSiteCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfSiteCountry);
            }
            final String _tmpPostalCode;
            if (_cursor.isNull(_cursorIndexOfSitePostalCode)) {
              _tmpPostalCode = null;
            } else {
              _tmpPostalCode = _cursor.getString(_cursorIndexOfSitePostalCode);
            }
            // Site latitude and longitude are kept as strings. The geofence coordinates below are
            // doubles from separate columns.
            final String _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfSiteLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getString(_cursorIndexOfSiteLatitude);
            }
            final String _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfSiteLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getString(_cursorIndexOfSiteLongitude);
            }
            final String _tmpCoverPhotoUrl;
            if (_cursor.isNull(_cursorIndexOfSiteCoverPhotoUrl)) {
              _tmpCoverPhotoUrl = null;
            } else {
              _tmpCoverPhotoUrl = _cursor.getString(_cursorIndexOfSiteCoverPhotoUrl);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfSiteIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfSiteIconUrl);
            }
            final String _tmpInstructions;
            if (_cursor.isNull(_cursorIndexOfSiteInstructions)) {
              _tmpInstructions = null;
            } else {
              _tmpInstructions = _cursor.getString(_cursorIndexOfSiteInstructions);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfSiteDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfSiteDescription);
            }
            final String _tmpPartnerIdentifier_1;
            if (_cursor.isNull(_cursorIndexOfSitePartnerIdentifier)) {
              _tmpPartnerIdentifier_1 = null;
            } else {
              _tmpPartnerIdentifier_1 = _cursor.getString(_cursorIndexOfSitePartnerIdentifier);
            }
            final double _tmpWrongSiteArrivalRadius;
            _tmpWrongSiteArrivalRadius = _cursor.getDouble(_cursorIndexOfSiteWrongSiteArrivalRadius);
            final String _tmpOperationalStatus;
            _tmpOperationalStatus = _cursor.getString(_cursorIndexOfSiteOperationalStatus);
            final int _tmpPrearrivalSeconds;
            _tmpPrearrivalSeconds = _cursor.getInt(_cursorIndexOfSitePrearrivalSeconds);
            final PickupConfig _tmpPickupConfig;
            final String _tmp_23;
            _tmp_23 = _cursor.getString(_cursorIndexOfSitePickupConfig);
            // The pickup config is read as a string with no null check and turned into an object
            // by the converter.
            _tmpPickupConfig = OrderDao_Impl.accessConverters(OrderDao_Impl.this).toPickupConfig(_tmp_23);
            final Integer _tmpDistanceMeters;
            // distanceMeters stays null when absent, so it is not mistaken for a distance of 0.
            if (_cursor.isNull(_cursorIndexOfSiteDistanceMeters)) {
              _tmpDistanceMeters = null;
            } else {
              _tmpDistanceMeters = _cursor.getInt(_cursorIndexOfSiteDistanceMeters);
            }
            final CircularRegion _tmpGeofence;
            // The geofence is null only when all three columns are null. If only some are null,
            // the rest are read with getDouble and getFloat without a null check, so whatever the
            // cursor returns for a null cell goes into the region.
            if (_cursor.isNull(_cursorIndexOfSiteGeofenceLatitude) && _cursor.isNull(_cursorIndexOfSiteGeofenceLongitude) && _cursor.isNull(_cursorIndexOfSiteGeofenceRadius)) {
              _tmpGeofence = null;
            } else {
              final double _tmpLatitude_1;
              _tmpLatitude_1 = _cursor.getDouble(_cursorIndexOfSiteGeofenceLatitude);
              final double _tmpLongitude_1;
              _tmpLongitude_1 = _cursor.getDouble(_cursorIndexOfSiteGeofenceLongitude);
              final float _tmpRadius;
              _tmpRadius = _cursor.getFloat(_cursorIndexOfSiteGeofenceRadius);
              _tmpGeofence = new CircularRegion(_tmpLatitude_1,_tmpLongitude_1,_tmpRadius);
            }
            // The Site argument order differs from the cursor order: geofence goes in after
            // partnerIdentifier and before wrongSiteArrivalRadius.
            final Site _tmpSite = new Site(_tmpAppAuthId_1,_tmpId_1,_tmpName,_tmpPhone,_tmpStreetAddress,_tmpFullAddress,_tmpLocality,_tmpRegion,_tmpCountry,_tmpPostalCode,_tmpLatitude,_tmpLongitude,_tmpCoverPhotoUrl,_tmpIconUrl,_tmpInstructions,_tmpDescription,_tmpPartnerIdentifier_1,_tmpGeofence,_tmpWrongSiteArrivalRadius,_tmpOperationalStatus,_tmpPrearrivalSeconds,_tmpPickupConfig,_tmpDistanceMeters);
            final CustomerInfo _tmpCustomerInfo;
            final String _tmpName_1;
            // Customer name, car type, car color and licence plate are read with no null check.
            // Only the phone is nullable.
            _tmpName_1 = _cursor.getString(_cursorIndexOfCustomerName);
            final String _tmpPhone_1;
            if (_cursor.isNull(_cursorIndexOfCustomerPhone)) {
              _tmpPhone_1 = null;
            } else {
              _tmpPhone_1 = _cursor.getString(_cursorIndexOfCustomerPhone);
            }
            final String _tmpCarType;
            _tmpCarType = _cursor.getString(_cursorIndexOfCustomerCarType);
            final String _tmpCarColor;
            _tmpCarColor = _cursor.getString(_cursorIndexOfCustomerCarColor);
            final String _tmpLicensePlate;
            _tmpLicensePlate = _cursor.getString(_cursorIndexOfCustomerLicensePlate);
            _tmpCustomerInfo = new CustomerInfo(_tmpName_1,_tmpPhone_1,_tmpCarType,_tmpCarColor,_tmpLicensePlate);
            // The Order argument order differs from the column order. pickupWindow, site and
            // customerInfo go in after customerId, so changing the constructor means changing this
            // call too.
            _item = new Order(_tmpAppAuthId,_tmpId,_tmpType,_tmpCreatedAt,_tmpArrivedAt,_tmpUpdatedAt,_tmpRedeemedAt,_tmpCustomerState,_tmpState,_tmpEtaAt,_tmpDisplayName,_tmpDisplayDetail,_tmpPartnerIdentifier,_tmpPartnerIdentifierForCustomer,_tmpPartnerIdentifierForCrew,_tmpRedemptionCode,_tmpCustomerId,_tmpPickupWindow,_tmpPickupType,_tmpSite,_tmpCustomerInfo,_tmpCustomerRatingValue,_tmpCustomerRatingComments,_tmpPushToken,_tmpAlwaysShowVehicleInfoFields,_tmpCustomerNameEditingEnabled,_tmpPickupTypeSelectionEnabled,_tmpRequireVehicleInfoIfVisible,_tmpCurbsideLocalizedString,_tmpPickupLocalizedString,_tmpLocationTrackingEnabled,_tmpProjectAccentColor,_tmpProjectAccentTextColor,_tmpSpotIdentifier,_tmpSpotIdentifierEntryEnabled,_tmpSpotIdentifierInputType,_tmpWrongSiteDetectionEnabled,_tmpDistanceFilteringDisabled,_tmpWrongSiteSearchRadius,_tmpWrongSiteId,_tmpHandoffVehicleLocation,_tmpEstimatedReadyAt,_tmpOrderFiredAt,_tmpLoyaltyProvider,_tmpLoyaltyIdentifier,_tmpOrderStatusLiveActivityEnabled);
            _result.add(_item);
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

  @Override
  public void deleteAll(String appAuthId) {
    // Deletes must not run from inside a suspending transaction. This check comes before the
    // statement is taken.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, appAuthId);
    // The outer finally hands the statement back even if starting the transaction throws.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // The transaction is marked successful only after the statement has run. If it throws,
        // endTransaction rolls back and nothing is deleted.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteUnclaimed(String appAuthId) {
    // Deletes must not run from inside a suspending transaction, just as in deleteAll.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUnclaimed.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, appAuthId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Marked successful only after the statement has run, so a failure rolls the delete back.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returned in the outer finally, so the holder gets the statement back on every path.
      __preparedStmtOfDeleteUnclaimed.release(_stmt);
    }
  }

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
