/*
 * Persists and reads beacon regions in the `beacon_regions` table, each tied to an order by
 * `order_id`, through the database handle `__db`. Writes (insert-or-replace, delete by id, delete
 * all) run as blocking calls, each in its own transaction. Reads come in two forms: observable
 * lists that re-run their query when the watched tables change, and one direct blocking lookup by
 * order. The orders read pulls every row of `orders` and attaches each order's regions with a
 * second, batched `IN (...)` query. It uses two cursor passes: one to collect order ids, then one
 * to build results after the regions are fetched.
 */
package com.radiusnetworks.flybuy.sdk.data.room.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.bellavia.BundleArgsKt;
import androidx.room.util.DBUtil;
import kotlinx.coroutines.CoroutineScope;
import androidx.room.EntityInsertionAdapter;
import com.bellavia.LongMap;
import com.bellavia.ObservableField;
import com.bellavia.QueryStatement;
import com.bellavia.ReflectionAndParcelHelpers;
import com.radiusnetworks.flybuy.sdk.data.common.InputType;
import com.radiusnetworks.flybuy.sdk.data.customer.CustomerInfo;
import com.radiusnetworks.flybuy.sdk.data.location.CircularRegion;
import com.radiusnetworks.flybuy.sdk.data.pickup_config.PickupConfig;
import com.radiusnetworks.flybuy.sdk.data.room.RoomConverters;
import com.radiusnetworks.flybuy.sdk.data.room.domain.BeaconRegion;
import com.radiusnetworks.flybuy.sdk.data.room.domain.Order;
import com.radiusnetworks.flybuy.sdk.data.room.domain.OrderAndBeaconRegions;
import com.radiusnetworks.flybuy.sdk.data.room.domain.PickupWindow;
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Implements `BeaconRegionDao` with hand-written SQL and cursor mapping. Every read maps columns
 * by name, except the batched relation query, which relies on its own fixed SELECT column order.
 */
@SuppressWarnings("unchecked")
public final class BeaconRegionDao_Impl implements BeaconRegionDao {
  /**
   * Shared database handle. Every adapter, shared statement and query in this class runs against
   * it, and it also provides the invalidation tracker that drives the observable reads.
   */
  private final CoroutineScope __db;

  /**
   * Converts between stored strings and `UUID`, `Instant`, `InputType` and `PickupConfig` values.
   * The insert binding and every read path use this single instance.
   */
  private final RoomConverters __roomConverters = new RoomConverters();

  /**
   * Builds and binds the insert-or-replace statement used by `insertAll`.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBeaconRegion;

  /**
   * Builds and binds the delete-by-id statement used by `delete`. It matches rows only on `id`;
   * the other fields of the passed entity are ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBeaconRegion;

  /**
   * One reusable unparameterised statement that empties the table. `deleteAll` must acquire it and
   * release it around each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Wires the three write statements to the given handle. The SQL is only produced when the
   * adapters ask for it through `createQuery`.
   */
  public BeaconRegionDao_Impl(@NonNull final CoroutineScope __db) {
    this.__db = __db;
    this.__insertionAdapterOfBeaconRegion = new EntityInsertionAdapter<BeaconRegion>(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that collides with an existing key overwrite that row instead
        // of failing. `nullif(?, 0)` sends an id of 0 as NULL. So a new entity with id 0 is stored
        // with NULL in the id parameter, while id 7 is written as 7 and replaces any row already
        // holding 7.
        return "INSERT OR REPLACE INTO `beacon_regions` (`uuid`,`major`,`minor`,`order_id`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final BeaconRegion entity) {
        // The UUID is converted to text first. If the converter gives null, the column is bound as
        // NULL rather than calling `bindString` with null.
        final String _tmp;
        _tmp = __roomConverters.uuidToString(entity.getUuid());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // Major and minor are nullable boxed integers. Each is bound as NULL when absent,
        // otherwise widened to a long, e.g. major 12 is bound as 12L.
        if (entity.getMajor() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getMajor());
        }
        if (entity.getMinor() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getMinor());
        }
        // The order id is a primitive and is always bound as a number, so a region cannot be
        // written without an order id value.
        statement.bindLong(4, entity.getOrderId());
        // Bound last to match the fifth placeholder, which is wrapped in `nullif`. Parameter
        // positions here must stay aligned with the column list in `createQuery`.
        statement.bindLong(5, entity.getId());
      }
    };
    this.__deletionAdapterOfBeaconRegion = new EntityDeletionOrUpdateAdapter<BeaconRegion>(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // Deletes by primary id only. A region whose id matches no row deletes nothing and raises
        // no error.
        return "DELETE FROM `beacon_regions` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final BeaconRegion entity) {
        // The only placeholder is the id, so only `getId()` matters for deletion.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // No WHERE clause: every beacon region for every order is removed.
        final String _query = "DELETE FROM beacon_regions";
        return _query;
      }
    };
  }

  /**
   * Inserts all given regions in one transaction, so either all rows are written or, if an insert
   * throws, none are committed.
   */
  @Override
  public void insertAll(final BeaconRegion... beaconRegions) {
    // Called before opening the transaction so a misuse from a suspending transaction context is
    // reported before any write happens.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBeaconRegion.insert(beaconRegions);
      // Marking success after the insert means an exception from the adapter skips this line. The
      // `finally` then ends the transaction uncommitted and rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes one region by its id inside its own transaction. The commit rule is the same as
   * `insertAll`: success is marked only after `handle` returns.
   */
  @Override
  public void delete(final BeaconRegion beaconRegion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBeaconRegion.handle(beaconRegion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table using the shared prepared statement, inside a transaction.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquiring the shared statement before the transaction lets the outer `finally` hand it back
    // even if beginning the transaction or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release must always pair with the acquire above, otherwise the shared statement stays
      // checked out.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns an observable list of every beacon region. The query is not run here; it runs in the
   * callable each time the tracker decides the `beacon_regions` table has changed or the value is
   * first observed.
   */
  @Override
  public ObservableField<List<BeaconRegion>> getAll() {
    // The acquire is told 0 bound arguments to match the parameterless SQL.
    final QueryStatement _statement = QueryStatement.acquire(0, "SELECT * FROM beacon_regions");
    // Watches only `beacon_regions`; the `false` flag means the callable is not wrapped in a
    // transaction. Changes to other tables do not re-run this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"beacon_regions"}, false, new Callable<List<BeaconRegion>>() {
      @Override
      public List<BeaconRegion> call() throws Exception {
        // Each re-run reuses the same acquired statement. For that reason it is released only in
        // `finalize`, not after each query.
        final Cursor _cursor = DBUtil.query(BeaconRegionDao_Impl.this.__db, _statement, false);
        try {
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfMajor = CursorUtil.getColumnIndexOrThrow(_cursor, "major");
          final int _cursorIndexOfMinor = CursorUtil.getColumnIndexOrThrow(_cursor, "minor");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // `getCount()` sizes the list up front. An empty table yields an empty list, not null.
          final List<BeaconRegion> _result = new ArrayList<BeaconRegion>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BeaconRegion _item;
            final UUID _tmpUuid;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUuid);
            }
            // A NULL uuid column is passed as null to the converter. If the converter returns
            // null, the whole read fails with the exception below instead of building a region
            // without a UUID.
            _tmpUuid = __roomConverters.fromString(_tmp);
            if (_tmpUuid == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            }
            // NULL major or minor stays null in the entity; a stored 5 becomes `Integer` 5.
            final Integer _tmpMajor;
            if (_cursor.isNull(_cursorIndexOfMajor)) {
              _tmpMajor = null;
            } else {
              _tmpMajor = _cursor.getInt(_cursorIndexOfMajor);
            }
            final Integer _tmpMinor;
            if (_cursor.isNull(_cursorIndexOfMinor)) {
              _tmpMinor = null;
            } else {
              _tmpMinor = _cursor.getInt(_cursorIndexOfMinor);
            }
            final int _tmpOrderId;
            // Read with no NULL check, as a primitive int.
            _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
            // The id is not a constructor argument, so it is set afterwards from its own column.
            _item = new BeaconRegion(_tmpUuid,_tmpMajor,_tmpMinor,_tmpOrderId);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the shared statement only when the callable object is finalized. Releasing it
      // earlier would break later re-runs of `call`.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same mapping as `getAll`, limited to rows whose `order_id` equals the argument, and re-run
   * whenever `beacon_regions` changes.
   */
  @Override
  public ObservableField<List<BeaconRegion>> getBeaconRegionsForOrder(final int _order_id) {
    final QueryStatement _statement = QueryStatement.acquire(1, "SELECT * FROM beacon_regions WHERE order_id = ?");
    int _argIndex = 1;
    // The order id is bound once here, at creation. Every later re-run queries the same order,
    // e.g. an observable built for order 42 always filters on 42.
    _statement.bindLong(_argIndex, _order_id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"beacon_regions"}, false, new Callable<List<BeaconRegion>>() {
      @Override
      public List<BeaconRegion> call() throws Exception {
        final Cursor _cursor = DBUtil.query(BeaconRegionDao_Impl.this.__db, _statement, false);
        try {
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfMajor = CursorUtil.getColumnIndexOrThrow(_cursor, "major");
          final int _cursorIndexOfMinor = CursorUtil.getColumnIndexOrThrow(_cursor, "minor");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<BeaconRegion> _result = new ArrayList<BeaconRegion>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BeaconRegion _item;
            final UUID _tmpUuid;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUuid);
            }
            _tmpUuid = __roomConverters.fromString(_tmp);
            if (_tmpUuid == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            }
            final Integer _tmpMajor;
            if (_cursor.isNull(_cursorIndexOfMajor)) {
              _tmpMajor = null;
            } else {
              _tmpMajor = _cursor.getInt(_cursorIndexOfMajor);
            }
            final Integer _tmpMinor;
            if (_cursor.isNull(_cursorIndexOfMinor)) {
              _tmpMinor = null;
            } else {
              _tmpMinor = _cursor.getInt(_cursorIndexOfMinor);
            }
            final int _tmpOrderId;
            _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
            _item = new BeaconRegion(_tmpUuid,_tmpMajor,_tmpMinor,_tmpOrderId);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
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

  /**
   * Blocking, one-shot version of `getBeaconRegionsForOrder`: it queries immediately on the
   * calling thread and returns a plain list, empty when the order has no regions.
   */
  @Override
  public List<BeaconRegion> findBeaconRegionsForOrder(final int _order_id) {
    final QueryStatement _statement = QueryStatement.acquire(1, "SELECT * FROM beacon_regions WHERE order_id = ?");
    int _argIndex = 1;
    _statement.bindLong(_argIndex, _order_id);
    // The check runs after binding but before the query executes, so no cursor is opened when it
    // fails.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfMajor = CursorUtil.getColumnIndexOrThrow(_cursor, "major");
      final int _cursorIndexOfMinor = CursorUtil.getColumnIndexOrThrow(_cursor, "minor");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<BeaconRegion> _result = new ArrayList<BeaconRegion>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BeaconRegion _item;
        final UUID _tmpUuid;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUuid);
        }
        _tmpUuid = __roomConverters.fromString(_tmp);
        if (_tmpUuid == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
        }
        final Integer _tmpMajor;
        if (_cursor.isNull(_cursorIndexOfMajor)) {
          _tmpMajor = null;
        } else {
          _tmpMajor = _cursor.getInt(_cursorIndexOfMajor);
        }
        final Integer _tmpMinor;
        if (_cursor.isNull(_cursorIndexOfMinor)) {
          _tmpMinor = null;
        } else {
          _tmpMinor = _cursor.getInt(_cursorIndexOfMinor);
        }
        final int _tmpOrderId;
        _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
        _item = new BeaconRegion(_tmpUuid,_tmpMajor,_tmpMinor,_tmpOrderId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released after the cursor is closed, in the same `finally`. A mapping
      // failure such as a null UUID still frees both.
      _statement.release();
    }
  }

  /**
   * Returns an observable list with one entry per row in `orders`, each paired with that order's
   * beacon regions. Orders with no regions get an empty list.
   */
  @Override
  public ObservableField<List<OrderAndBeaconRegions>> getOrderAndBeaconRegions() {
    final QueryStatement _statement = QueryStatement.acquire(0, "SELECT * FROM orders");
    // Watches both `beacon_regions` and `orders`, so a change in either table re-runs the query.
    // The `true` flag marks this read as transactional, which matches the explicit transaction
    // opened in `call`.
    return __db.getInvalidationTracker().createLiveData(new String[]{"beacon_regions", "orders"}, true, new Callable<List<OrderAndBeaconRegions>>() {
      @Override
      public List<OrderAndBeaconRegions> call() throws Exception {
        // The orders query and the batched regions query run inside one transaction, so both read
        // the same state of the database.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(BeaconRegionDao_Impl.this.__db, _statement, true);
          try {
            // Column indices are resolved by name once per run. A missing column throws here,
            // before any row is read.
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
            // The pickup window columns carry a `pickup_window_` prefix, and are later read as one
            // nullable embedded value.
            final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_window_start");
            final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_window_end");
            // Site columns carry a `site_` prefix. The `_1` suffixes separate them from order
            // columns of the same base name, such as `id` and `site_id`.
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
            final int _cursorIndexOfLatitude_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "site_geofence_latitude");
            final int _cursorIndexOfLongitude_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "site_geofence_longitude");
            final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "site_geofence_radius");
            // Customer columns use the `customer_` prefix, and `name` and `phone` get `_1`
            // suffixes for the same reason.
            final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
            final int _cursorIndexOfPhone_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_phone");
            final int _cursorIndexOfCarType = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_carType");
            final int _cursorIndexOfCarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_carColor");
            final int _cursorIndexOfLicensePlate = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_licensePlate");
            // Maps each order id to the list that will receive its regions. The same list objects
            // are later read back when the results are built.
            final LongMap<ArrayList<BeaconRegion>> _collectionBeaconRegions = new LongMap<ArrayList<BeaconRegion>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              // Duplicate order ids keep the first list instead of replacing it, so rows sharing
              // an id end up sharing one list.
              if (_collectionBeaconRegions.indexOfKey(_tmpKey) < 0) {
                _collectionBeaconRegions.put(_tmpKey, new ArrayList<BeaconRegion>());
              }
            }
            // Rewinds to before the first row so the second pass below starts from the beginning
            // again.
            _cursor.moveToPosition(-1);
            // Fills the lists in the map in place, using a separate query against `beacon_regions`
            // keyed on the collected order ids.
            __fetchRelationshipbeaconRegionsAscomRadiusnetworksFlybuySdkDataRoomDomainBeaconRegion(_collectionBeaconRegions);
            final List<OrderAndBeaconRegions> _result = new ArrayList<OrderAndBeaconRegions>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final OrderAndBeaconRegions _item;
              final Order _tmpOrder;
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
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
              }
              // `createdAt` must convert to a non-null `Instant`. A NULL column, or a value the
              // converter maps to null, aborts the whole read with the exception below.
              final Instant _tmp_2 = __roomConverters.toInstant(_tmp_1);
              if (_tmp_2 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              } else {
                _tmpCreatedAt = _tmp_2;
              }
              final Instant _tmpArrivedAt;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfArrivedAt)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfArrivedAt);
              }
              // Unlike `createdAt`, `arrivedAt` is allowed to be null and is passed through as
              // converted.
              _tmpArrivedAt = __roomConverters.toInstant(_tmp_3);
              final Instant _tmpUpdatedAt;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfUpdatedAt);
              }
              // `updatedAt` follows the same required rule as `createdAt`.
              final Instant _tmp_5 = __roomConverters.toInstant(_tmp_4);
              if (_tmp_5 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
              } else {
                _tmpUpdatedAt = _tmp_5;
              }
              final Instant _tmpRedeemedAt;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfRedeemedAt)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfRedeemedAt);
              }
              _tmpRedeemedAt = __roomConverters.toInstant(_tmp_6);
              final String _tmpCustomerState;
              // `customerState` and `state` are read with no NULL check, unlike the nullable text
              // columns around them.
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
              _tmpEtaAt = __roomConverters.toInstant(_tmp_8);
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
              // The rating is a nullable boxed integer: NULL stays null, and a stored 4 becomes 4.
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
              final int _tmp_9;
              // Boolean flags are stored as integers. Any non-zero value means true, e.g. 1 →
              // true, 0 → false.
              _tmp_9 = _cursor.getInt(_cursorIndexOfAlwaysShowVehicleInfoFields);
              _tmpAlwaysShowVehicleInfoFields = _tmp_9 != 0;
              final boolean _tmpCustomerNameEditingEnabled;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfCustomerNameEditingEnabled);
              _tmpCustomerNameEditingEnabled = _tmp_10 != 0;
              final boolean _tmpPickupTypeSelectionEnabled;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfPickupTypeSelectionEnabled);
              _tmpPickupTypeSelectionEnabled = _tmp_11 != 0;
              final boolean _tmpRequireVehicleInfoIfVisible;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfRequireVehicleInfoIfVisible);
              _tmpRequireVehicleInfoIfVisible = _tmp_12 != 0;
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
              final int _tmp_13;
              _tmp_13 = _cursor.getInt(_cursorIndexOfLocationTrackingEnabled);
              _tmpLocationTrackingEnabled = _tmp_13 != 0;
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
              final int _tmp_14;
              _tmp_14 = _cursor.getInt(_cursorIndexOfSpotIdentifierEntryEnabled);
              _tmpSpotIdentifierEntryEnabled = _tmp_14 != 0;
              final InputType _tmpSpotIdentifierInputType;
              final String _tmp_15;
              _tmp_15 = _cursor.getString(_cursorIndexOfSpotIdentifierInputType);
              // The stored text is read without a NULL check and handed straight to the converter.
              _tmpSpotIdentifierInputType = __roomConverters.toInputType(_tmp_15);
              final boolean _tmpWrongSiteDetectionEnabled;
              final int _tmp_16;
              _tmp_16 = _cursor.getInt(_cursorIndexOfWrongSiteDetectionEnabled);
              _tmpWrongSiteDetectionEnabled = _tmp_16 != 0;
              final boolean _tmpDistanceFilteringDisabled;
              final int _tmp_17;
              _tmp_17 = _cursor.getInt(_cursorIndexOfDistanceFilteringDisabled);
              _tmpDistanceFilteringDisabled = _tmp_17 != 0;
              final double _tmpWrongSiteSearchRadius;
              // The search radius is a primitive double with no NULL handling.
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
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfEstimatedReadyAt)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfEstimatedReadyAt);
              }
              _tmpEstimatedReadyAt = __roomConverters.toInstant(_tmp_18);
              final Instant _tmpOrderFiredAt;
              final String _tmp_19;
              if (_cursor.isNull(_cursorIndexOfOrderFiredAt)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getString(_cursorIndexOfOrderFiredAt);
              }
              _tmpOrderFiredAt = __roomConverters.toInstant(_tmp_19);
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
              final int _tmp_20;
              _tmp_20 = _cursor.getInt(_cursorIndexOfOrderStatusLiveActivityEnabled);
              _tmpOrderStatusLiveActivityEnabled = _tmp_20 != 0;
              final PickupWindow _tmpPickupWindow;
              // The pickup window is null only when both start and end are NULL. If just one is
              // NULL, that side is still converted and must produce an `Instant`, or the read
              // throws.
              if (_cursor.isNull(_cursorIndexOfStart) && _cursor.isNull(_cursorIndexOfEnd)) {
                _tmpPickupWindow = null;
              } else {
                final Instant _tmpStart;
                final String _tmp_21;
                if (_cursor.isNull(_cursorIndexOfStart)) {
                  _tmp_21 = null;
                } else {
                  _tmp_21 = _cursor.getString(_cursorIndexOfStart);
                }
                final Instant _tmp_22 = __roomConverters.toInstant(_tmp_21);
                if (_tmp_22 == null) {
                  throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                } else {
                  _tmpStart = _tmp_22;
                }
                final Instant _tmpEnd;
                final String _tmp_23;
                if (_cursor.isNull(_cursorIndexOfEnd)) {
                  _tmp_23 = null;
                } else {
                  _tmp_23 = _cursor.getString(_cursorIndexOfEnd);
                }
                final Instant _tmp_24 = __roomConverters.toInstant(_tmp_23);
                if (_tmp_24 == null) {
                  throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                } else {
                  _tmpEnd = _tmp_24;
                }
                _tmpPickupWindow = new PickupWindow(_tmpStart,_tmpEnd);
              }
              // The embedded site is always constructed. Its id and appAuthId are read as non-null
              // values, while most of its text fields are nullable.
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
              // Site latitude and longitude here are nullable text columns. They are separate from
              // the numeric geofence coordinates read further down.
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
              // Read as primitives or direct strings with no NULL checks.
              final double _tmpWrongSiteArrivalRadius;
              _tmpWrongSiteArrivalRadius = _cursor.getDouble(_cursorIndexOfWrongSiteArrivalRadius);
              final String _tmpOperationalStatus;
              _tmpOperationalStatus = _cursor.getString(_cursorIndexOfOperationalStatus);
              final int _tmpPrearrivalSeconds;
              _tmpPrearrivalSeconds = _cursor.getInt(_cursorIndexOfPrearrivalSeconds);
              final PickupConfig _tmpPickupConfig;
              final String _tmp_26;
              _tmp_26 = _cursor.getString(_cursorIndexOfPickupConfig);
              // The pickup config is stored as text and rebuilt by the converter.
              _tmpPickupConfig = __roomConverters.toPickupConfig(_tmp_26);
              final Integer _tmpDistanceMeters;
              if (_cursor.isNull(_cursorIndexOfDistanceMeters)) {
                _tmpDistanceMeters = null;
              } else {
                _tmpDistanceMeters = _cursor.getInt(_cursorIndexOfDistanceMeters);
              }
              final CircularRegion _tmpGeofence;
              // The geofence is null only when latitude, longitude and radius are all NULL. If any
              // one is present, all three are read as numbers and a `CircularRegion` is built.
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
              // Argument order must match the `Site` constructor exactly; the geofence goes in
              // after the partner identifier, not next to the coordinates.
              _tmpSite = new Site(_tmpAppAuthId_1,_tmpId_1,_tmpName,_tmpPhone,_tmpStreetAddress,_tmpFullAddress,_tmpLocality,_tmpRegion,_tmpCountry,_tmpPostalCode,_tmpLatitude,_tmpLongitude,_tmpCoverPhotoUrl,_tmpIconUrl,_tmpInstructions,_tmpDescription,_tmpPartnerIdentifier_1,_tmpGeofence,_tmpWrongSiteArrivalRadius,_tmpOperationalStatus,_tmpPrearrivalSeconds,_tmpPickupConfig,_tmpDistanceMeters);
              final CustomerInfo _tmpCustomerInfo;
              final String _tmpName_1;
              // Customer name and the three car fields are read without NULL checks. Only the
              // phone is treated as nullable.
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
              // Argument order must match the `Order` constructor. The pickup window, site and
              // customer info built above are placed in the middle of the list.
              _tmpOrder = new Order(_tmpAppAuthId,_tmpId,_tmpType,_tmpCreatedAt,_tmpArrivedAt,_tmpUpdatedAt,_tmpRedeemedAt,_tmpCustomerState,_tmpState,_tmpEtaAt,_tmpDisplayName,_tmpDisplayDetail,_tmpPartnerIdentifier,_tmpPartnerIdentifierForCustomer,_tmpPartnerIdentifierForCrew,_tmpRedemptionCode,_tmpCustomerId,_tmpPickupWindow,_tmpPickupType,_tmpSite,_tmpCustomerInfo,_tmpCustomerRatingValue,_tmpCustomerRatingComments,_tmpPushToken,_tmpAlwaysShowVehicleInfoFields,_tmpCustomerNameEditingEnabled,_tmpPickupTypeSelectionEnabled,_tmpRequireVehicleInfoIfVisible,_tmpCurbsideLocalizedString,_tmpPickupLocalizedString,_tmpLocationTrackingEnabled,_tmpProjectAccentColor,_tmpProjectAccentTextColor,_tmpSpotIdentifier,_tmpSpotIdentifierEntryEnabled,_tmpSpotIdentifierInputType,_tmpWrongSiteDetectionEnabled,_tmpDistanceFilteringDisabled,_tmpWrongSiteSearchRadius,_tmpWrongSiteId,_tmpHandoffVehicleLocation,_tmpEstimatedReadyAt,_tmpOrderFiredAt,_tmpLoyaltyProvider,_tmpLoyaltyIdentifier,_tmpOrderStatusLiveActivityEnabled);
              final ArrayList<BeaconRegion> _tmpBeaconRegionsCollection;
              final long _tmpKey_1;
              // Reads the same `id` column used as the key in the first pass, so the lookup finds
              // the list filled by the relation fetch.
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              // Each collected id was given a list in the first pass, so this returns that order's
              // list, empty if no regions matched.
              _tmpBeaconRegionsCollection = _collectionBeaconRegions.get(_tmpKey_1);
              _item = new OrderAndBeaconRegions();
              // Two orders with the same id receive the same list instance, because the first pass
              // keeps one list per key.
              _item.order = _tmpOrder;_item.setBeaconRegions(_tmpBeaconRegionsCollection);
              _result.add(_item);
            }
            // Committed only after every row maps without error. A mapping exception skips this
            // and the transaction ends uncommitted.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          // Ends the transaction on every path, after the inner `finally` has closed the cursor.
          __db.endTransaction();
        }
      }

      // The statement is reused by every run of `call`, so it is released only when the callable
      // is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Fills each list in `_map` with the beacon regions whose `order_id` equals that list's key.
   * Results are added to the existing list objects; nothing is returned. Regions are appended in
   * cursor order.
   */
  private void __fetchRelationshipbeaconRegionsAscomRadiusnetworksFlybuySdkDataRoomDomainBeaconRegion(
      @NonNull final LongMap<ArrayList<BeaconRegion>> _map) {
    // With no keys there is nothing to query, and the lists stay as they are.
    if (_map.isEmpty()) {
      return;
    }
    // Keeps each `IN (...)` list to at most 999 bound parameters, the long-standing SQLite default
    // limit. Larger maps are split into chunks and each chunk goes through this same method.
    if(_map.size() > 999) {
      // Fetch in chunks of at most 999 keys
      final LongMap<ArrayList<BeaconRegion>> _tmpInnerMap = new LongMap<ArrayList<BeaconRegion>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      // Example: 2500 keys are sent as chunks of 999, 999 and 502, which is three recursive calls,
      // each below the limit.
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The value copied into the chunk map is the same list object as in `_map`. Regions found
        // for a chunk therefore land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fetchRelationshipsChunk(_tmpInnerMap);
          // Clearing the chunk map drops only its references. The filled lists are still held by
          // `_map`.
          _tmpInnerMap.clear();
          _tmpIndex = 0;
        }
      }
      // Sends the remaining keys after the last full chunk, e.g. the final 502 in the 2500-key
      // case. When the count is an exact multiple of 999, nothing is left and no extra query runs.
      if (_tmpIndex > 0) {
        fetchRelationshipsChunk(_tmpInnerMap);
      }
      // Returns here so the oversized map is never queried in a single statement.
      return;
    }
    // The column order in this SELECT matters: the fixed cursor positions below assume uuid,
    // major, minor, order_id, id.
    final StringBuilder _stringBuilder = ReflectionAndParcelHelpers.newBuilderWith("SELECT `uuid`,`major`,`minor`,`order_id`,`id` FROM `beacon_regions` WHERE `order_id` IN (");
    final int _inputSize = _map.size();
    // Appends one placeholder per key, so the placeholder count equals the map size, e.g. 3 keys
    // need three placeholders.
    BundleArgsKt.appendPlaceholders(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The only arguments are the keys, so the argument count equals the number of keys.
    final int _argCount = 0 + _inputSize;
    final QueryStatement _stmt = QueryStatement.acquire(_argCount, _sql);
    int _argIndex = 1;
    // Binds keys in map index order to positions starting at 1, matching the placeholders appended
    // above.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // Locates the column whose value chooses which list a row belongs to.
      final int _itemKeyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These positions are fixed from the explicit SELECT list rather than looked up by name.
      final int _cursorIndexOfUuid = 0;
      final int _cursorIndexOfMajor = 1;
      final int _cursorIndexOfMinor = 2;
      final int _cursorIndexOfOrderId = 3;
      final int _cursorIndexOfId = 4;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose order id has no list in this map are skipped.
        final ArrayList<BeaconRegion> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final BeaconRegion _item_1;
          final UUID _tmpUuid;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfUuid);
          }
          // The same UUID rule as the other reads: a null result from the converter aborts with
          // the exception below.
          _tmpUuid = __roomConverters.fromString(_tmp);
          if (_tmpUuid == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
          }
          final Integer _tmpMajor;
          if (_cursor.isNull(_cursorIndexOfMajor)) {
            _tmpMajor = null;
          } else {
            _tmpMajor = _cursor.getInt(_cursorIndexOfMajor);
          }
          final Integer _tmpMinor;
          if (_cursor.isNull(_cursorIndexOfMinor)) {
            _tmpMinor = null;
          } else {
            _tmpMinor = _cursor.getInt(_cursorIndexOfMinor);
          }
          final int _tmpOrderId;
          _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
          _item_1 = new BeaconRegion(_tmpUuid,_tmpMajor,_tmpMinor,_tmpOrderId);
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _item_1.setId(_tmpId);
          // Appends to the shared list, so the region becomes visible through the caller's map
          // entry without any copy.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closes the cursor on every path. This method does not release the statement it acquired.
      _cursor.close();
    }
  }

    /**
     * Runs the relation fetch on one chunk map. The `Unit` result carries no data and is ignored
     * by the caller.
     */
    private Unit fetchRelationshipsChunk(@NonNull LongMap<ArrayList<BeaconRegion>> _tmpInnerBeaconRegions) {
        __fetchRelationshipbeaconRegionsAscomRadiusnetworksFlybuySdkDataRoomDomainBeaconRegion(_tmpInnerBeaconRegions);
        return Unit.INSTANCE;
    }

  /**
   * Reports the type converters this implementation needs supplied from outside. The list is empty
   * because the converters come from the class's own `RoomConverters` field.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
