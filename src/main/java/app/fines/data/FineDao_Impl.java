/*
 * Room data access for the fines table, turning FineEntity objects into rows and back. Writes go
 * through an INSERT OR REPLACE adapter and an UPDATE adapter that bind the same 37 columns, plus
 * fixed and list-sized DELETE statements. Each write runs inside a transaction that rolls back if
 * the statement throws. Reads are offered as suspend calls through CoroutinesRoom, as RxJava
 * Singles, and as Flowables that re-query when their tables change. Every FineEntity read goes
 * through one cursor converter, and JSON-typed columns are encoded and decoded by a
 * FineEntity.JsonConverter fetched lazily from the database.
 */
package app.fines.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.syredex.android.common.database.fine.FineEntity;
import ru.syredex.android.common.entities.DiscountInfo;
import ru.syredex.android.common.entities.PayStatus;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FineDao_Impl implements FineDao {
    // Every statement, transaction and query below runs against this one database; the adapters
    // and shared statements are tied to it in the constructor.
    private final RoomDatabase __db;

    // Shared by insertFines, replaceFines and saveFines; its statement is compiled once and reused
    // across calls.
    private final EntityInsertionAdapter<FineEntity> __insertionAdapterOfFineEntity;

    // Not final: __jsonConverter() fills it on first use. Code here must go through that method
    // rather than read the field directly, because the field may still be null.
    private FineEntity.JsonConverter __jsonConverter;

    // Used only by updateFines. It binds the entity's 37 columns and then the id again for the
    // WHERE clause.
    private final EntityDeletionOrUpdateAdapter<FineEntity> __updateAdapterOfFineEntity;

    // Compiled once and lent out through acquire and release; findFine uses it to delete the row
    // with a given _id.
    private final SharedSQLiteStatement __preparedStmtOfFindFine;

    // Deletes every row whose order_id equals the bound value; used by findFineByNumber.
    private final SharedSQLiteStatement __preparedStmtOfFindFineByNumber;

    // Unconditional delete used by deleteAll, and through it by clearFines.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Only builds the adapters and shared statements; no SQL is compiled until a method first
    // acquires one.
    public FineDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFineEntity = new EntityInsertionAdapter<FineEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // With INSERT OR REPLACE, a new row that conflicts with a stored one on a unique
                // key overwrites it instead of failing, so saving a fine that is already present
                // replaces it. The placeholder order here must match the bind indices in bind()
                // below.
                return "INSERT OR REPLACE INTO `fines` (`_id`,`sts`,`license`,`fine_status`,`fine_amount`,`amount_to_pay`,`ordinance_number`,`offence_date`,`offence_location`,`offence_type`,`offence_description`,`offence_short_description`,`coordinates`,`is_overdue`,`map_url`,`vehicle_model`,`vehicle_plate`,`statement_date`,`gibdd_inn`,`gibdd_oktmo`,`gibdd_name`,`gibdd_phone`,`gibdd_place`,`gibdd_coordinates`,`file_url`,`fine_status_rule`,`progress`,`closed_by_user`,`paid_another_where`,`photos`,`photo_request_allowed`,`discount_info`,`order_id`,`days_left_to_pay`,`is_new_fine`,`is_order_fine`,`creation_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FineEntity entity) {
                // Index 1 is _id. Nullable properties take an explicit null branch because
                // bindString and bindLong cannot carry a null. fine_status (4), ordinance_number
                // (7) and progress (27) are bound with no null branch, so those values must be
                // present.
                statement.bindLong(1, entity.getId());
                if (entity.getStsNumber() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getStsNumber());
                }
                if (entity.getDriverLicense() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDriverLicense());
                }
                statement.bindString(4, entity.getFineStatus());
                statement.bindLong(5, entity.getFineAmount());
                statement.bindLong(6, entity.getAmountToPay());
                statement.bindString(7, entity.getOrdinanceNumber());
                if (entity.getOffenceDateTime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getOffenceDateTime());
                }
                if (entity.getOffenceLocation() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getOffenceLocation());
                }
                if (entity.getOffenceType() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getOffenceType());
                }
                if (entity.getOffenceDesc() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getOffenceDesc());
                }
                if (entity.getOffenceShortDescription() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getOffenceShortDescription());
                }
                // Coordinates are stored in the converter's string form; if the converter returns
                // null for the value, the column is NULL.
                final String _tmpCoordinates = __jsonConverter().fromLatLng(entity.getCoordinates());
                if (_tmpCoordinates == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmpCoordinates);
                }
                // Booleans are stored as 1 or 0, and the cursor converter reads any non-zero value
                // back as true.
                statement.bindLong(14, entity.isOverdue() ? 1 : 0);
                if (entity.getMapUrl() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getMapUrl());
                }
                if (entity.getVehicleModel() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getVehicleModel());
                }
                if (entity.getVehiclePlate() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getVehiclePlate());
                }
                if (entity.getStatementDate() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, entity.getStatementDate());
                }
                if (entity.getGibddInn() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getGibddInn());
                }
                if (entity.getGibddOktmo() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getGibddOktmo());
                }
                if (entity.getGibddName() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getGibddName());
                }
                if (entity.getGibddPhone() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getGibddPhone());
                }
                if (entity.getGibddPlace() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getGibddPlace());
                }
                final String _tmpGibddCoordinates = __jsonConverter().fromLatLng(entity.getGibddCoordinates());
                if (_tmpGibddCoordinates == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, _tmpGibddCoordinates);
                }
                if (entity.getFileUrl() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getFileUrl());
                }
                if (entity.getFineStatusRule() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.getFineStatusRule());
                }
                // progress is serialised unconditionally and bound with bindString, so the
                // converter must return a non-null string for it.
                statement.bindString(27, __jsonConverter().fromProgress(entity.getProgress()));
                statement.bindLong(28, entity.getClosedByUser() ? 1 : 0);
                statement.bindLong(29, entity.getPaidAnotherWhere() ? 1 : 0);
                final String _tmpPhotos = __jsonConverter().fromPhotos(entity.getPhotos());
                if (_tmpPhotos == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, _tmpPhotos);
                }
                statement.bindLong(31, entity.getPhotoRequestAllowed() ? 1 : 0);
                final String _tmpDiscountInfo = __jsonConverter().fromDiscountInfo(entity.getDiscountInfo());
                if (_tmpDiscountInfo == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, _tmpDiscountInfo);
                }
                if (entity.getOrderId() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindLong(33, entity.getOrderId());
                }
                // The value of getTimeToPaid is stored in the days_left_to_pay column and read
                // back into the same property.
                statement.bindLong(34, entity.getTimeToPaid());
                statement.bindLong(35, entity.isNewFine() ? 1 : 0);
                statement.bindLong(36, entity.isOrderFine() ? 1 : 0);
                if (entity.getCreationDate() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindLong(37, entity.getCreationDate());
                }
            }
        };
        this.__updateAdapterOfFineEntity = new EntityDeletionOrUpdateAdapter<FineEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Under UPDATE OR ABORT, a constraint violation aborts the statement. updateFines
                // then never marks its transaction successful, so the whole batch rolls back. The
                // SET list follows the INSERT column order, with one extra placeholder for the
                // WHERE _id.
                return "UPDATE OR ABORT `fines` SET `_id` = ?,`sts` = ?,`license` = ?,`fine_status` = ?,`fine_amount` = ?,`amount_to_pay` = ?,`ordinance_number` = ?,`offence_date` = ?,`offence_location` = ?,`offence_type` = ?,`offence_description` = ?,`offence_short_description` = ?,`coordinates` = ?,`is_overdue` = ?,`map_url` = ?,`vehicle_model` = ?,`vehicle_plate` = ?,`statement_date` = ?,`gibdd_inn` = ?,`gibdd_oktmo` = ?,`gibdd_name` = ?,`gibdd_phone` = ?,`gibdd_place` = ?,`gibdd_coordinates` = ?,`file_url` = ?,`fine_status_rule` = ?,`progress` = ?,`closed_by_user` = ?,`paid_another_where` = ?,`photos` = ?,`photo_request_allowed` = ?,`discount_info` = ?,`order_id` = ?,`days_left_to_pay` = ?,`is_new_fine` = ?,`is_order_fine` = ?,`creation_date` = ? WHERE `_id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FineEntity entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getStsNumber() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getStsNumber());
                }
                if (entity.getDriverLicense() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDriverLicense());
                }
                statement.bindString(4, entity.getFineStatus());
                statement.bindLong(5, entity.getFineAmount());
                statement.bindLong(6, entity.getAmountToPay());
                statement.bindString(7, entity.getOrdinanceNumber());
                if (entity.getOffenceDateTime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getOffenceDateTime());
                }
                if (entity.getOffenceLocation() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getOffenceLocation());
                }
                if (entity.getOffenceType() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getOffenceType());
                }
                if (entity.getOffenceDesc() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getOffenceDesc());
                }
                if (entity.getOffenceShortDescription() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getOffenceShortDescription());
                }
                final String _tmpCoordinates = __jsonConverter().fromLatLng(entity.getCoordinates());
                if (_tmpCoordinates == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmpCoordinates);
                }
                statement.bindLong(14, entity.isOverdue() ? 1 : 0);
                if (entity.getMapUrl() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getMapUrl());
                }
                if (entity.getVehicleModel() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getVehicleModel());
                }
                if (entity.getVehiclePlate() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getVehiclePlate());
                }
                if (entity.getStatementDate() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, entity.getStatementDate());
                }
                if (entity.getGibddInn() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getGibddInn());
                }
                if (entity.getGibddOktmo() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getGibddOktmo());
                }
                if (entity.getGibddName() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getGibddName());
                }
                if (entity.getGibddPhone() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getGibddPhone());
                }
                if (entity.getGibddPlace() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getGibddPlace());
                }
                final String _tmpGibddCoordinates = __jsonConverter().fromLatLng(entity.getGibddCoordinates());
                if (_tmpGibddCoordinates == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, _tmpGibddCoordinates);
                }
                if (entity.getFileUrl() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getFileUrl());
                }
                if (entity.getFineStatusRule() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.getFineStatusRule());
                }
                statement.bindString(27, __jsonConverter().fromProgress(entity.getProgress()));
                statement.bindLong(28, entity.getClosedByUser() ? 1 : 0);
                statement.bindLong(29, entity.getPaidAnotherWhere() ? 1 : 0);
                final String _tmpPhotos = __jsonConverter().fromPhotos(entity.getPhotos());
                if (_tmpPhotos == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, _tmpPhotos);
                }
                statement.bindLong(31, entity.getPhotoRequestAllowed() ? 1 : 0);
                final String _tmpDiscountInfo = __jsonConverter().fromDiscountInfo(entity.getDiscountInfo());
                if (_tmpDiscountInfo == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, _tmpDiscountInfo);
                }
                if (entity.getOrderId() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindLong(33, entity.getOrderId());
                }
                statement.bindLong(34, entity.getTimeToPaid());
                statement.bindLong(35, entity.isNewFine() ? 1 : 0);
                statement.bindLong(36, entity.isOrderFine() ? 1 : 0);
                if (entity.getCreationDate() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindLong(37, entity.getCreationDate());
                }
                // Index 38 is the WHERE _id, so the row is matched by the entity's current id. An
                // entity whose id is not stored changes nothing and counts 0.
                statement.bindLong(38, entity.getId());
            }
        };
        this.__preparedStmtOfFindFine = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM fines WHERE _id = ?";
            }
        };
        this.__preparedStmtOfFindFineByNumber = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM fines WHERE order_id = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM fines";
            }
        };
    }

    // Inserts the whole array in one write transaction and returns the row ids in array order:
    // three fines give a list of three ids, and an empty array gives an empty list. If any insert
    // throws, setTransactionSuccessful is skipped and endTransaction rolls all of them back.
    @Override
    public Object insertFines(final FineEntity[] fines, final Continuation<? super List<Long>> $completion) {
        // With true, Room runs the callable on its transaction dispatcher, or inline if a
        // transaction is already open.
        return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
            @Override
            @NonNull
            public List<Long> call() throws Exception {
                __db.beginTransaction();
                try {
                    // insertAndReturnIdsList runs the shared INSERT OR REPLACE once per element
                    // and collects each new rowid.
                    final List<Long> _result = __insertionAdapterOfFineEntity.insertAndReturnIdsList(fines);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // replaceFines and saveFines run the same transactional INSERT OR REPLACE and return nothing.
    // A stored row with a conflicting key is overwritten, and rows not in the list are left alone.
    @Override
    public Object replaceFines(final List<FineEntity> list, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfFineEntity.insert(list);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object saveFines(final List<FineEntity> list, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfFineEntity.insert(list);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Returns the number of rows changed across the list. For [a, b, c] where only a and c are
    // stored, the result is 2; an empty list returns 0.
    @Override
    public Object updateFines(final List<FineEntity> list, final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                int _total = 0;
                __db.beginTransaction();
                try {
                    // handleMultiple runs the UPDATE once per entity and sums the changed-row
                    // counts.
                    _total += __updateAdapterOfFineEntity.handleMultiple(list);
                    __db.setTransactionSuccessful();
                    return _total;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Deletes the row with this _id when the Completable is subscribed. Nothing happens before
    // subscription, and each subscription repeats the delete. No scheduler is applied here, so the
    // caller picks the thread with subscribeOn; Room refuses database work on the main thread
    // unless it is configured to allow it.
    @Override
    public Completable findFine(final long id) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The shared statement is held for this run and released in the outer finally even
                // if the delete throws, so the next caller can reuse it.
                final SupportSQLiteStatement _stmt = __preparedStmtOfFindFine.acquire();
                _stmt.bindLong(1, id);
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
                    __preparedStmtOfFindFine.release(_stmt);
                }
            }
        });
    }

    // Deletes every row whose order_id equals the argument, with the same subscribe-time,
    // caller-scheduled behaviour as findFine. The parameter is called id but is matched against
    // order_id.
    @Override
    public Completable findFineByNumber(final long id) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfFindFineByNumber.acquire();
                _stmt.bindLong(1, id);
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
                    __preparedStmtOfFindFineByNumber.release(_stmt);
                }
            }
        });
    }

    // Same effect as deleteAll, to which it passes its continuation.
    @Override
    public Object clearFines(final Continuation<? super Unit> $completion) {
        return deleteAll($completion);
    }

    // Empties the fines table in one write transaction. The shared statement is released after the
    // transaction ends, whether or not it succeeded.
    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, $completion);
    }

    // getFines and loadFines run the same full-table query through __executeList. Each call
    // acquires its own RoomSQLiteQuery, which __executeList releases.
    @Override
    public Object getFines(final Continuation<? super List<FineEntity>> $completion) {
        return __executeList(RoomSQLiteQuery.acquire("SELECT * FROM fines", 0), $completion);
    }

    @Override
    public Object loadFines(final Continuation<? super List<FineEntity>> $completion) {
        return __executeList(RoomSQLiteQuery.acquire("SELECT * FROM fines", 0), $completion);
    }

    // Returns null rather than failing when no row has this _id, because __readFine maps an empty
    // cursor to null. The query runs on Room's query dispatcher without a transaction and is
    // released in finally.
    @Override
    public Object getFine(final long id, final Continuation<? super FineEntity> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM fines WHERE _id = ?", 1);
        _statement.bindLong(1, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FineEntity>() {
            @Override
            public FineEntity call() throws Exception {
                try {
                    return __readFine(_statement);
                } finally {
                    _statement.release();
                }
            }
        }, $completion);
    }

    // COUNT(*) always yields one row, so the 0 fallback applies only if __readInt returns null.
    @Override
    public Object getFineCount(final Continuation<? super Integer> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM fines", 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                try {
                    final Integer _result = __readInt(_statement);
                    return _result == null ? 0 : _result;
                } finally {
                    _statement.release();
                }
            }
        }, $completion);
    }

    // SUM over an empty table yields NULL, which __readInt turns into null and this method turns
    // into 0. With rows paying 500 and 300, the result is 800. The sum is read with getInt, so it
    // must fit in an int.
    @Override
    public Object getTotalSum(final Continuation<? super Integer> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT SUM(amount_to_pay) FROM fines", 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                try {
                    final Integer _result = __readInt(_statement);
                    return _result == null ? 0 : _result;
                } finally {
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Reads column 0 of each row as a long into an ArrayList sized from the cursor's row count.
    // The cursor is closed and the query returned to Room's pool in the same finally block.
    @Override
    public Object getAllFineIds(final Continuation<? super List<Long>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT _id FROM fines", 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Long>>() {
            @Override
            @NonNull
            public List<Long> call() throws Exception {
                // Unlike the entity reads, this query is given the CancellationSignal, so
                // cancelling the coroutine can interrupt the SQLite read itself.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(_cursor.getLong(0));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Deletes the listed ids in one write transaction and returns how many rows were removed. For
    // [5, 7, 9] with only 5 and 9 stored, the SQL ends IN (?,?,?) and the result is 2. An empty
    // list builds IN (), which SQLite accepts and which matches nothing. The statement is compiled
    // per call because its placeholder count depends on the list, so it is closed here rather than
    // returned to a pool.
    @Override
    public Object removeFines(final List<Long> list, final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                final SupportSQLiteStatement _stmt = __compileDeleteByIds(list);
                __db.beginTransaction();
                try {
                    final Integer _result = _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                    _stmt.close();
                }
            }
        }, $completion);
    }

    // Performs the same IN-list delete as removeFines, but as a Completable that discards the row
    // count. It runs only when subscribed, on whatever scheduler the caller supplies.
    @Override
    public Completable findFinesByIds(final List<Long> list) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                final SupportSQLiteStatement _stmt = __compileDeleteByIds(list);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                    _stmt.close();
                }
            }
        });
    }

    // Returns rows whose is_new_fine flag was stored as 1; no matches emit an empty list, not an
    // error.
    @Override
    public Single<List<FineEntity>> observeLatestFines() {
        return __singleList(RoomSQLiteQuery.acquire("SELECT * FROM fines WHERE is_new_fine = 1", 0));
    }

    // Matches order_id, not _id, so every fine tied to that order comes back. The bound query is
    // reused on each subscription and released only when the callable is finalized.
    @Override
    public Single<List<FineEntity>> observePaidFines(final long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM fines WHERE order_id = ?", 1);
        _statement.bindLong(1, id);
        return __singleList(_statement);
    }

    // Builds a SELECT with one placeholder per element and binds the elements in order; a null
    // element binds NULL, which matches no row. Duplicates do not repeat rows, so [3, 3, 8]
    // returns at most two fines. With no ORDER BY, the result order need not follow the list.
    @Override
    public Single<List<FineEntity>> observeFinesByIds(final List<Long> list) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM fines WHERE _id IN (");
        final int _inputSize = list.size();
        // appendPlaceholders writes n comma-separated question marks, such as ?,?,? for three ids.
        // The same size is passed to acquire so the pooled query has room for every argument.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
        int _argIndex = 1;
        for (Long _item : list) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        return __singleList(_statement);
    }

    // An absent row makes the Single fail with EmptyResultSetException instead of emitting null,
    // which an RxJava Single cannot carry. The query is released in finalize, once the callable is
    // garbage-collected, so it stays usable for every resubscription.
    @Override
    public Single<FineEntity> observeFineById(final long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM fines WHERE _id = ?", 1);
        _statement.bindLong(1, id);
        return RxRoom.createSingle(new Callable<FineEntity>() {
            @Override
            @NonNull
            public FineEntity call() throws Exception {
                final FineEntity _result = __readFine(_statement);
                if (_result == null) {
                    throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                }
                return _result;
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Emits the row count. COUNT(*) always returns a row, so the EmptyResultSetException path in
    // __singleInt is not reached here.
    @Override
    public Single<Integer> observeFinesCount() {
        return __singleInt(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM fines", 0));
    }

    // Counts fines whose order_id equals the argument; the result is 0 when none match.
    @Override
    public Single<Integer> observeFineCountById(final long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM fines WHERE order_id = ?", 1);
        _statement.bindLong(1, id);
        return __singleInt(_statement);
    }

    // Fails with EmptyResultSetException both when no row has this _id and when that row's
    // fine_status is NULL, because in either case there is no string to emit.
    @Override
    public Single<String> observeFineStatus(final long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT fine_status FROM fines WHERE _id = ?", 1);
        _statement.bindLong(1, id);
        return RxRoom.createSingle(new Callable<String>() {
            @Override
            @NonNull
            public String call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        return _cursor.getString(0);
                    }
                    throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

    // observeFines, observeAllFines and observeFineEntities behave the same way: each is a
    // Flowable that emits the whole table on subscription and again after each change to fines.
    @Override
    public Flowable<List<FineEntity>> observeFines() {
        return __flowableList(RoomSQLiteQuery.acquire("SELECT * FROM fines", 0), "fines");
    }

    @Override
    public Flowable<List<FineEntity>> observeAllFines() {
        return __flowableList(RoomSQLiteQuery.acquire("SELECT * FROM fines", 0), "fines");
    }

    @Override
    public Flowable<List<FineEntity>> observeFineEntities() {
        return __flowableList(RoomSQLiteQuery.acquire("SELECT * FROM fines", 0), "fines");
    }

    // Only the two literal fine_status values count as unpaid; any other stored status is left
    // out.
    @Override
    public Flowable<List<FineEntity>> observeUnpaidFines() {
        return __flowableList(RoomSQLiteQuery.acquire(
                "SELECT * FROM fines WHERE fine_status IN ('notpaid', 'additionalAccrual')", 0), "fines");
    }

    // Joins each fine to the sts row whose number equals the fine's sts column and keeps those
    // with the given transport_id, so fines with a NULL sts never match. Both tables are observed,
    // so a change to either one re-runs the query. Selecting fines.* keeps the column names the
    // cursor converter looks up.
    @Override
    public Flowable<List<FineEntity>> observeFinesByCarId(final long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT fines.* FROM fines INNER JOIN sts ON fines.sts = sts.number WHERE sts.transport_id = ?", 1);
        _statement.bindLong(1, id);
        return __flowableList(_statement, "fines", "sts");
    }

    // Re-reads the row whenever fines changes. When the row is absent, __readFine returns null,
    // and RxRoom emits nothing for that run rather than an error.
    @Override
    public Flowable<FineEntity> observeFine(final long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM fines WHERE _id = ?", 1);
        _statement.bindLong(1, id);
        // false means the query is not wrapped in a transaction, and the array names fines as the
        // only table that triggers a re-read.
        return RxRoom.createFlowable(__db, false, new String[] {"fines"}, new Callable<FineEntity>() {
            @Override
            public FineEntity call() throws Exception {
                return __readFine(_statement);
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // EXISTS yields 1 or 0, which maps to true or false; the null check only covers __readInt's
    // no-row case.
    @Override
    public Flowable<Boolean> observeFineExists(final long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM fines WHERE _id = ?)", 1);
        _statement.bindLong(1, id);
        return RxRoom.createFlowable(__db, false, new String[] {"fines"}, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                final Integer _result = __readInt(_statement);
                return _result != null && _result != 0;
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Shared suspend path for full-list reads. It runs on Room's query dispatcher without a
    // transaction and releases the query in finally once the rows are read, so each caller must
    // pass a freshly acquired query.
    private Object __executeList(final RoomSQLiteQuery _statement,
            final Continuation<? super List<FineEntity>> $completion) {
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FineEntity>>() {
            @Override
            @NonNull
            public List<FineEntity> call() throws Exception {
                try {
                    return __readFines(_statement);
                } finally {
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Each subscription re-runs the query and emits the list, which may be empty. The query stays
    // bound until the callable is finalized.
    private Single<List<FineEntity>> __singleList(final RoomSQLiteQuery _statement) {
        return RxRoom.createSingle(new Callable<List<FineEntity>>() {
            @Override
            @NonNull
            public List<FineEntity> call() throws Exception {
                return __readFines(_statement);
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Fails with EmptyResultSetException when the first row is missing or its value is NULL, since
    // a Single cannot emit null.
    private Single<Integer> __singleInt(final RoomSQLiteQuery _statement) {
        return RxRoom.createSingle(new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                final Integer _result = __readInt(_statement);
                if (_result == null) {
                    throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                }
                return _result;
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // tables lists every table whose changes re-trigger the query; a table that the SQL reads but
    // that is left out here would not refresh the stream.
    private Flowable<List<FineEntity>> __flowableList(final RoomSQLiteQuery _statement, final String... tables) {
        return RxRoom.createFlowable(__db, false, tables, new Callable<List<FineEntity>>() {
            @Override
            @NonNull
            public List<FineEntity> call() throws Exception {
                return __readFines(_statement);
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Compiles a one-off statement outside the shared pool, because its text varies with the list
    // size; the caller owns it and must close it. Placeholders are 1-based and bound in list
    // order.
    private SupportSQLiteStatement __compileDeleteByIds(final List<Long> list) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM fines WHERE _id IN (");
        StringUtil.appendPlaceholders(_stringBuilder, list.size());
        _stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (Long _item : list) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        return _stmt;
    }

    // Converts every row, so an empty cursor gives an empty list, never null. Only the cursor is
    // closed here; releasing the query is left to the caller or to the finalize hook.
    private List<FineEntity> __readFines(final RoomSQLiteQuery _statement) {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<FineEntity> _result = new ArrayList<FineEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_ruSyredexAndroidCommonDatabaseFineFineEntity(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    // Reads only the first row and ignores any others; returns null when the cursor is empty.
    private FineEntity __readFine(final RoomSQLiteQuery _statement) {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? __entityCursorConverter_ruSyredexAndroidCommonDatabaseFineFineEntity(_cursor) : null;
        } finally {
            _cursor.close();
        }
    }

    // Returns the first column of the first row as an int, or null when there is no row or that
    // value is NULL. Each caller decides whether null means 0, false or an error.
    private Integer __readInt(final RoomSQLiteQuery _statement) {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : null;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Columns added to FineEntity after version 14 (inn, accrual, deletion, dispute and document
     * ids) are not stored and read back as null, 0 or false; gibdd_map_url is never written.
     */
    private FineEntity __entityCursorConverter_ruSyredexAndroidCommonDatabaseFineFineEntity(@NonNull final Cursor cursor) {
        // Column indexes are looked up by name for every row, so any query passed to this
        // converter must return all 37 fines columns under these names. If one is missing,
        // getColumnIndexOrThrow throws IllegalArgumentException.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
        final int _cursorIndexOfSts = CursorUtil.getColumnIndexOrThrow(cursor, "sts");
        final int _cursorIndexOfLicense = CursorUtil.getColumnIndexOrThrow(cursor, "license");
        final int _cursorIndexOfFineStatus = CursorUtil.getColumnIndexOrThrow(cursor, "fine_status");
        final int _cursorIndexOfFineAmount = CursorUtil.getColumnIndexOrThrow(cursor, "fine_amount");
        final int _cursorIndexOfAmountToPay = CursorUtil.getColumnIndexOrThrow(cursor, "amount_to_pay");
        final int _cursorIndexOfOrdinanceNumber = CursorUtil.getColumnIndexOrThrow(cursor, "ordinance_number");
        final int _cursorIndexOfOffenceDate = CursorUtil.getColumnIndexOrThrow(cursor, "offence_date");
        final int _cursorIndexOfOffenceLocation = CursorUtil.getColumnIndexOrThrow(cursor, "offence_location");
        final int _cursorIndexOfOffenceType = CursorUtil.getColumnIndexOrThrow(cursor, "offence_type");
        final int _cursorIndexOfOffenceDescription = CursorUtil.getColumnIndexOrThrow(cursor, "offence_description");
        final int _cursorIndexOfOffenceShortDescription = CursorUtil.getColumnIndexOrThrow(cursor, "offence_short_description");
        final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(cursor, "coordinates");
        final int _cursorIndexOfIsOverdue = CursorUtil.getColumnIndexOrThrow(cursor, "is_overdue");
        final int _cursorIndexOfMapUrl = CursorUtil.getColumnIndexOrThrow(cursor, "map_url");
        final int _cursorIndexOfVehicleModel = CursorUtil.getColumnIndexOrThrow(cursor, "vehicle_model");
        final int _cursorIndexOfVehiclePlate = CursorUtil.getColumnIndexOrThrow(cursor, "vehicle_plate");
        final int _cursorIndexOfStatementDate = CursorUtil.getColumnIndexOrThrow(cursor, "statement_date");
        final int _cursorIndexOfGibddInn = CursorUtil.getColumnIndexOrThrow(cursor, "gibdd_inn");
        final int _cursorIndexOfGibddOktmo = CursorUtil.getColumnIndexOrThrow(cursor, "gibdd_oktmo");
        final int _cursorIndexOfGibddName = CursorUtil.getColumnIndexOrThrow(cursor, "gibdd_name");
        final int _cursorIndexOfGibddPhone = CursorUtil.getColumnIndexOrThrow(cursor, "gibdd_phone");
        final int _cursorIndexOfGibddPlace = CursorUtil.getColumnIndexOrThrow(cursor, "gibdd_place");
        final int _cursorIndexOfGibddCoordinates = CursorUtil.getColumnIndexOrThrow(cursor, "gibdd_coordinates");
        final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(cursor, "file_url");
        final int _cursorIndexOfFineStatusRule = CursorUtil.getColumnIndexOrThrow(cursor, "fine_status_rule");
        final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
        final int _cursorIndexOfClosedByUser = CursorUtil.getColumnIndexOrThrow(cursor, "closed_by_user");
        final int _cursorIndexOfPaidAnotherWhere = CursorUtil.getColumnIndexOrThrow(cursor, "paid_another_where");
        final int _cursorIndexOfPhotos = CursorUtil.getColumnIndexOrThrow(cursor, "photos");
        final int _cursorIndexOfPhotoRequestAllowed = CursorUtil.getColumnIndexOrThrow(cursor, "photo_request_allowed");
        final int _cursorIndexOfDiscountInfo = CursorUtil.getColumnIndexOrThrow(cursor, "discount_info");
        final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(cursor, "order_id");
        final int _cursorIndexOfDaysLeftToPay = CursorUtil.getColumnIndexOrThrow(cursor, "days_left_to_pay");
        final int _cursorIndexOfIsNewFine = CursorUtil.getColumnIndexOrThrow(cursor, "is_new_fine");
        final int _cursorIndexOfIsOrderFine = CursorUtil.getColumnIndexOrThrow(cursor, "is_order_fine");
        final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(cursor, "creation_date");
        // Nullable columns are checked with isNull before reading, so an SQL NULL becomes a Java
        // null. Columns that are always present, such as _id, fine_status and the amounts, are
        // read directly.
        final long _tmpId = cursor.getLong(_cursorIndexOfId);
        final String _tmpStsNumber = cursor.isNull(_cursorIndexOfSts) ? null : cursor.getString(_cursorIndexOfSts);
        final String _tmpDriverLicense = cursor.isNull(_cursorIndexOfLicense) ? null : cursor.getString(_cursorIndexOfLicense);
        final String _tmpFineStatus = cursor.getString(_cursorIndexOfFineStatus);
        final long _tmpFineAmount = cursor.getLong(_cursorIndexOfFineAmount);
        final long _tmpAmountToPay = cursor.getLong(_cursorIndexOfAmountToPay);
        final String _tmpOrdinanceNumber = cursor.getString(_cursorIndexOfOrdinanceNumber);
        final Long _tmpOffenceDateTime = cursor.isNull(_cursorIndexOfOffenceDate) ? null : cursor.getLong(_cursorIndexOfOffenceDate);
        final String _tmpOffenceLocation = cursor.isNull(_cursorIndexOfOffenceLocation) ? null : cursor.getString(_cursorIndexOfOffenceLocation);
        final String _tmpOffenceType = cursor.isNull(_cursorIndexOfOffenceType) ? null : cursor.getString(_cursorIndexOfOffenceType);
        final String _tmpOffenceDesc = cursor.isNull(_cursorIndexOfOffenceDescription) ? null : cursor.getString(_cursorIndexOfOffenceDescription);
        final String _tmpOffenceShortDescription = cursor.isNull(_cursorIndexOfOffenceShortDescription) ? null : cursor.getString(_cursorIndexOfOffenceShortDescription);
        // The JSON converter receives null for a NULL column and decides the resulting LatLng
        // itself.
        final LatLng _tmpCoordinates = __jsonConverter().toLatLng(cursor.isNull(_cursorIndexOfCoordinates) ? null : cursor.getString(_cursorIndexOfCoordinates));
        final boolean _tmpOverdue = cursor.getInt(_cursorIndexOfIsOverdue) != 0;
        final String _tmpMapUrl = cursor.isNull(_cursorIndexOfMapUrl) ? null : cursor.getString(_cursorIndexOfMapUrl);
        final String _tmpVehicleModel = cursor.isNull(_cursorIndexOfVehicleModel) ? null : cursor.getString(_cursorIndexOfVehicleModel);
        final String _tmpVehiclePlate = cursor.isNull(_cursorIndexOfVehiclePlate) ? null : cursor.getString(_cursorIndexOfVehiclePlate);
        final Long _tmpStatementDate = cursor.isNull(_cursorIndexOfStatementDate) ? null : cursor.getLong(_cursorIndexOfStatementDate);
        final String _tmpGibddInn = cursor.isNull(_cursorIndexOfGibddInn) ? null : cursor.getString(_cursorIndexOfGibddInn);
        final String _tmpGibddOktmo = cursor.isNull(_cursorIndexOfGibddOktmo) ? null : cursor.getString(_cursorIndexOfGibddOktmo);
        final String _tmpGibddName = cursor.isNull(_cursorIndexOfGibddName) ? null : cursor.getString(_cursorIndexOfGibddName);
        final String _tmpGibddPhone = cursor.isNull(_cursorIndexOfGibddPhone) ? null : cursor.getString(_cursorIndexOfGibddPhone);
        final String _tmpGibddPlace = cursor.isNull(_cursorIndexOfGibddPlace) ? null : cursor.getString(_cursorIndexOfGibddPlace);
        final LatLng _tmpGibddCoordinates = __jsonConverter().toLatLng(cursor.isNull(_cursorIndexOfGibddCoordinates) ? null : cursor.getString(_cursorIndexOfGibddCoordinates));
        final String _tmpFileUrl = cursor.isNull(_cursorIndexOfFileUrl) ? null : cursor.getString(_cursorIndexOfFileUrl);
        final String _tmpFineStatusRule = cursor.isNull(_cursorIndexOfFineStatusRule) ? null : cursor.getString(_cursorIndexOfFineStatusRule);
        // progress is read without an isNull check and passed straight to the converter, matching
        // the insert side, which always writes a string.
        final List<PayStatus> _tmpProgress = __jsonConverter().toProgress(cursor.getString(_cursorIndexOfProgress));
        final boolean _tmpClosedByUser = cursor.getInt(_cursorIndexOfClosedByUser) != 0;
        final boolean _tmpPaidAnotherWhere = cursor.getInt(_cursorIndexOfPaidAnotherWhere) != 0;
        final List<String> _tmpPhotos = __jsonConverter().toPhotos(cursor.isNull(_cursorIndexOfPhotos) ? null : cursor.getString(_cursorIndexOfPhotos));
        final boolean _tmpPhotoRequestAllowed = cursor.getInt(_cursorIndexOfPhotoRequestAllowed) != 0;
        final DiscountInfo _tmpDiscountInfo = __jsonConverter().toDiscountInfo(cursor.isNull(_cursorIndexOfDiscountInfo) ? null : cursor.getString(_cursorIndexOfDiscountInfo));
        final Long _tmpOrderId = cursor.isNull(_cursorIndexOfOrderId) ? null : cursor.getLong(_cursorIndexOfOrderId);
        // days_left_to_pay is read as an int into the property that getTimeToPaid exposes on the
        // write side.
        final int _tmpTimeToPaid = cursor.getInt(_cursorIndexOfDaysLeftToPay);
        final boolean _tmpNewFine = cursor.getInt(_cursorIndexOfIsNewFine) != 0;
        final boolean _tmpOrderFine = cursor.getInt(_cursorIndexOfIsOrderFine) != 0;
        final Long _tmpCreationDate = cursor.isNull(_cursorIndexOfCreationDate) ? null : cursor.getLong(_cursorIndexOfCreationDate);
        return new FineEntity(_tmpId, _tmpStsNumber, _tmpDriverLicense, null, _tmpFineStatus, _tmpFineAmount, _tmpAmountToPay, 0L, _tmpOrdinanceNumber, _tmpOffenceDateTime, _tmpOffenceLocation, _tmpOffenceType, _tmpOffenceDesc, _tmpOffenceShortDescription, _tmpCoordinates, _tmpOverdue, _tmpMapUrl, _tmpVehicleModel, _tmpVehiclePlate, _tmpStatementDate, _tmpGibddInn, _tmpGibddOktmo, _tmpGibddName, _tmpGibddPhone, _tmpGibddPlace, _tmpGibddCoordinates, _tmpFileUrl, _tmpFineStatusRule, _tmpProgress, _tmpClosedByUser, _tmpPaidAnotherWhere, _tmpPhotos, _tmpPhotoRequestAllowed, _tmpDiscountInfo, _tmpOrderId, _tmpTimeToPaid, _tmpNewFine, _tmpOrderFine, _tmpCreationDate, false, null, null, null, null, null);
    }

    // synchronized so that reads and writes on different Room threads look up the converter once
    // and all share one instance; getTypeConverter returns the instance that was supplied to the
    // database builder.
    private synchronized FineEntity.JsonConverter __jsonConverter() {
        if (__jsonConverter == null) {
            __jsonConverter = __db.getTypeConverter(FineEntity.JsonConverter.class);
        }
        return __jsonConverter;
    }

    // Room checks at database initialization that an instance of each listed class was added to
    // the builder, so a missing FineEntity.JsonConverter fails at setup instead of on the first
    // query.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Arrays.asList(FineEntity.JsonConverter.class);
    }
}
