/*
 * Implements transport storage over a RoomDatabase and builds a TransportRecord that combines one
 * transport row with its sts, pts, dc and organization rows. Single-row writes use an insertion
 * adapter and a shared delete statement, each inside its own transaction, and observeAll streams
 * the transport table as a Flowable. getById and observeById both call __queryRecord. It runs the
 * transport lookup and the four document lookups inside one transaction, so they read one
 * consistent state. RxJava results do nothing until subscribed, while insert suspends.
 */
package ru.syredex.android.common.database.transport;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import storage.TransportItem;

import sts.StsEntity;

import dcstorage.VehicleCardEntity;

import pts.PtsEntity;
import organization.model.OrganizationEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TransportDao_Impl implements TransportDao {
    // The database behind every query here; __queryRecord also opens its transaction directly on
    // it.
    private final RoomDatabase __db;

    // Created once in the constructor and reused by every insert call.
    private final EntityInsertionAdapter<TransportItem> __insertionAdapterOfTransportItem;

    // A single compiled delete shared across calls through acquire and release.
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public TransportDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE overwrites any transport with the same _id, so insert also updates.
        // Inserting id 4 again with a new custom name leaves one row with that name.
        this.__insertionAdapterOfTransportItem = new EntityInsertionAdapter<TransportItem>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `transport` (`_id`,`profile_id`,`custom_name`,`plate_number`,`plate_region`,`fines_count`,`is_fines_loaded`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TransportItem entity) {
                // Placeholder order must match the column list in createQuery. Plate number and
                // plate region are the only nullable text columns and go to bindNull when absent.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getProfileId());
                statement.bindString(3, entity.getCustomName());
                if (entity.getPlateNumber() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPlateNumber());
                }
                if (entity.getPlateRegion() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getPlateRegion());
                }
                statement.bindLong(6, entity.getFinesCount());
                // The boolean is stored as 1 or 0, and observeAll and __queryTransport read any
                // non-zero value back as true.
                final int _tmp = entity.isFinesLoaded() ? 1 : 0;
                statement.bindLong(7, _tmp);
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM transport WHERE _id = ?";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final TransportItem entity, final Continuation<? super Unit> $completion) {
        // The write flag is set, and the inner transaction rolls the insert back if the adapter
        // throws, because setTransactionSuccessful is then never reached.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfTransportItem.insert(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Completable deleteById(final long id) {
        // Nothing runs until the Completable is subscribed, and each subscription runs the delete
        // again; a second run finds no row and deletes nothing.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            @Nullable
            public Void call() throws Exception {
                // Acquired before the transaction and released in the outer finally, so the shared
                // statement is returned even if the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, id);
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return null;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteById.release(_stmt);
                }
            }
        });
    }

    @Override
    public Flowable<List<TransportItem>> observeAll() {
        final String _sql = "SELECT * FROM transport";
        // Kept for the Flowable's whole life and released in finalize, because Room reruns the
        // same query on every change.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Only the transport table is watched, so edits to sts, pts, dc or organization do not
        // re-emit this list. Each change to transport reruns the query and emits the full list.
        return RxRoom.createFlowable(__db, false, new String[] {"transport"}, new Callable<List<TransportItem>>() {
            @Override
            @NonNull
            public List<TransportItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indices are resolved by name once per run; a missing column throws before
                    // any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
                    final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_name");
                    final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plate_number");
                    final int _cursorIndexOfPlateRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "plate_region");
                    final int _cursorIndexOfFinesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fines_count");
                    final int _cursorIndexOfIsFinesLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fines_loaded");
                    final List<TransportItem> _result = new ArrayList<TransportItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TransportItem _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpProfileId;
                        _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                        final String _tmpCustomName;
                        _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
                        final String _tmpPlateNumber;
                        // Plate number and plate region are the nullable columns, so each is
                        // checked with isNull before it is read.
                        if (_cursor.isNull(_cursorIndexOfPlateNumber)) {
                            _tmpPlateNumber = null;
                        } else {
                            _tmpPlateNumber = _cursor.getString(_cursorIndexOfPlateNumber);
                        }
                        final String _tmpPlateRegion;
                        if (_cursor.isNull(_cursorIndexOfPlateRegion)) {
                            _tmpPlateRegion = null;
                        } else {
                            _tmpPlateRegion = _cursor.getString(_cursorIndexOfPlateRegion);
                        }
                        final int _tmpFinesCount;
                        _tmpFinesCount = _cursor.getInt(_cursorIndexOfFinesCount);
                        final boolean _tmpIsFinesLoaded;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsFinesLoaded);
                        _tmpIsFinesLoaded = _tmp != 0;
                        // Values are passed positionally, in the order of TransportItem's
                        // constructor.
                        _item = new TransportItem(_tmpId,_tmpProfileId,_tmpCustomName,_tmpPlateNumber,_tmpPlateRegion,_tmpFinesCount,_tmpIsFinesLoaded);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Wraps __queryRecord in a Single: a found record is emitted, and a missing transport fails
    // with EmptyResultSetException naming the id. For id 7 the message ends in "_id = 7".
    @Override
    public Single<TransportRecord> getById(final long id) {
        return RxRoom.createSingle(new Callable<TransportRecord>() {
            @Override
            @NonNull
            public TransportRecord call() throws Exception {
                final TransportRecord _result = __queryRecord(id);
                if (_result == null) {
                    throw new EmptyResultSetException("Query returned empty result set: SELECT * FROM transport WHERE _id = " + id);
                }
                return _result;
            }
        });
    }

    @Override
    public Observable<TransportRecord> observeById(final long id) {
        // Reruns __queryRecord whenever any of the five tables changes, including rows of other
        // transports, because invalidation works per table. Adding an sts row for transport 2, for
        // example, also re-queries an observer of transport 5.
        return RxRoom.createFlowable(__db, false, new String[] {"transport", "sts", "pts", "dc", "organization"}, new Callable<TransportRecord>() {
            @Override
            @Nullable
            public TransportRecord call() throws Exception {
                // Returns null while the transport row is missing.
                return __queryRecord(id);
            }
        }).toObservable();
    }

    // The transaction only groups the reads; it is marked successful once the record is built and
    // ended in finally either way.
    @Nullable
    private TransportRecord __queryRecord(final long id) {
        __db.beginTransaction();
        try {
            final TransportItem _transport = __queryTransport(id);
            // When the transport row is missing, the document lookups are skipped and null is
            // returned. Otherwise each lookup may return null on its own: a transport with no sts
            // row gives a record whose sts and organization are both null.
            final TransportRecord _result = _transport == null ? null : new TransportRecord(_transport, __queryStsOf(id), __queryPtsOf(id), __queryDcOf(id), __queryOrganizationOf(id));
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Nullable
    private TransportItem __queryTransport(final long id) {
        // Acquired and released within one call, because __queryRecord may run many times.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM transport WHERE _id = ?", 1);
        _statement.bindLong(1, id);
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indices are resolved only after a row is known to exist, so an absent id
            // returns null without reading any column.
            if (!_cursor.moveToFirst()) {
                return null;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
            final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_name");
            final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plate_number");
            final int _cursorIndexOfPlateRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "plate_region");
            final int _cursorIndexOfFinesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fines_count");
            final int _cursorIndexOfIsFinesLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fines_loaded");
            final String _tmpPlateNumber = _cursor.isNull(_cursorIndexOfPlateNumber) ? null : _cursor.getString(_cursorIndexOfPlateNumber);
            final String _tmpPlateRegion = _cursor.isNull(_cursorIndexOfPlateRegion) ? null : _cursor.getString(_cursorIndexOfPlateRegion);
            return new TransportItem(
                    _cursor.getLong(_cursorIndexOfId),
                    _cursor.getLong(_cursorIndexOfProfileId),
                    _cursor.getString(_cursorIndexOfCustomName),
                    _tmpPlateNumber,
                    _tmpPlateRegion,
                    _cursor.getInt(_cursorIndexOfFinesCount),
                    _cursor.getInt(_cursorIndexOfIsFinesLoaded) != 0);
        } finally {
            // The cursor is closed and the query released on every path, including the early null
            // return.
            _cursor.close();
            _statement.release();
        }
    }

    @Nullable
    private StsEntity __queryStsOf(final long transportId) {
        // LIMIT 1 keeps only the first matching sts row for the transport; any others are ignored.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sts WHERE transport_id = ? LIMIT 1", 1);
        _statement.bindLong(1, transportId);
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            if (!_cursor.moveToFirst()) {
                return null;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfTransportId = CursorUtil.getColumnIndexOrThrow(_cursor, "transport_id");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_date");
            final int _cursorIndexOfMark = CursorUtil.getColumnIndexOrThrow(_cursor, "mark");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfEnginePower = CursorUtil.getColumnIndexOrThrow(_cursor, "engine_power");
            final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
            final int _cursorIndexOfBodyNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "body_number");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_id");
            // Year and engine power are read as boxed values after an isNull check, and so is
            // organization id below.
            final Integer _tmpYear = _cursor.isNull(_cursorIndexOfYear) ? null : _cursor.getInt(_cursorIndexOfYear);
            final Double _tmpEnginePower = _cursor.isNull(_cursorIndexOfEnginePower) ? null : _cursor.getDouble(_cursorIndexOfEnginePower);
            return new StsEntity(
                    _cursor.getLong(_cursorIndexOfId),
                    _cursor.getLong(_cursorIndexOfTransportId),
                    _cursor.getString(_cursorIndexOfNumber),
                    _cursor.getString(_cursorIndexOfIssueDate),
                    _cursor.getString(_cursorIndexOfMark),
                    _cursor.getString(_cursorIndexOfModel),
                    _tmpYear,
                    _tmpEnginePower,
                    _cursor.getString(_cursorIndexOfVin),
                    _cursor.getString(_cursorIndexOfBodyNumber),
                    _cursor.isNull(_cursorIndexOfOrganizationId) ? null : _cursor.getLong(_cursorIndexOfOrganizationId));
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Nullable
    private PtsEntity __queryPtsOf(final long transportId) {
        // Same pattern as the sts lookup: the first matching pts row, or null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM pts WHERE transport_id = ? LIMIT 1", 1);
        _statement.bindLong(1, transportId);
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            if (!_cursor.moveToFirst()) {
                return null;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfTransportId = CursorUtil.getColumnIndexOrThrow(_cursor, "transport_id");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_date");
            final int _cursorIndexOfEngineModel = CursorUtil.getColumnIndexOrThrow(_cursor, "engine_model");
            final int _cursorIndexOfEngineNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "engine_number");
            final int _cursorIndexOfEngineVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "engine_volume");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfGrossWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "gross_weight");
            final int _cursorIndexOfUnladenWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "unladen_weight");
            // Engine volume, gross weight and unladen weight are the nullable real columns; every
            // other value is read directly.
            return new PtsEntity(
                    _cursor.getLong(_cursorIndexOfId),
                    _cursor.getLong(_cursorIndexOfTransportId),
                    _cursor.getString(_cursorIndexOfNumber),
                    _cursor.getString(_cursorIndexOfIssueDate),
                    _cursor.getString(_cursorIndexOfEngineModel),
                    _cursor.getString(_cursorIndexOfEngineNumber),
                    _cursor.isNull(_cursorIndexOfEngineVolume) ? null : _cursor.getDouble(_cursorIndexOfEngineVolume),
                    _cursor.getString(_cursorIndexOfColor),
                    _cursor.isNull(_cursorIndexOfGrossWeight) ? null : _cursor.getDouble(_cursorIndexOfGrossWeight),
                    _cursor.isNull(_cursorIndexOfUnladenWeight) ? null : _cursor.getDouble(_cursorIndexOfUnladenWeight));
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Nullable
    private OrganizationEntity __queryOrganizationOf(final long transportId) {
        // Reaches the organization through the transport's first sts row. With no sts row, or an
        // organization_id of NULL, the comparison is _id = NULL, which matches nothing, so the
        // result is null. For transport 5 whose sts row has organization_id 9, organization 9 is
        // returned.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM organization WHERE _id = (SELECT organization_id FROM sts WHERE transport_id = ? LIMIT 1)", 1);
        _statement.bindLong(1, transportId);
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            if (!_cursor.moveToFirst()) {
                return null;
            }
            // Indices come from Cursor.getColumnIndexOrThrow, which throws
            // IllegalArgumentException if a column is absent.
            return new OrganizationEntity(
                    _cursor.getLong(_cursor.getColumnIndexOrThrow("_id")),
                    _cursor.getLong(_cursor.getColumnIndexOrThrow("profile_id")),
                    _cursor.getString(_cursor.getColumnIndexOrThrow("name")),
                    _cursor.getString(_cursor.getColumnIndexOrThrow("inn")),
                    _cursor.getString(_cursor.getColumnIndexOrThrow("kpp")),
                    _cursor.getString(_cursor.getColumnIndexOrThrow("address")),
                    _cursor.getInt(_cursor.getColumnIndexOrThrow("type")));
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Nullable
    private VehicleCardEntity __queryDcOf(final long transportId) {
        // The first dc row for the transport, or null when there is none.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM dc WHERE transport_id = ? LIMIT 1", 1);
        _statement.bindLong(1, transportId);
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            if (!_cursor.moveToFirst()) {
                return null;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfTransportId = CursorUtil.getColumnIndexOrThrow(_cursor, "transport_id");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_date");
            // Only four columns are read: id, transport id, number and issue date.
            return new VehicleCardEntity(
                    _cursor.getLong(_cursorIndexOfId),
                    _cursor.getLong(_cursorIndexOfTransportId),
                    _cursor.getString(_cursorIndexOfNumber),
                    _cursor.getString(_cursorIndexOfIssueDate));
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
