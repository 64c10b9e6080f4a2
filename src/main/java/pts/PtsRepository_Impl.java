/*
 * Room data access for the pts table. loadEntity reads one row as an RxJava Single, while insert
 * and update are suspend calls that each run their whole batch in one transaction. The constructor
 * builds two statement adapters that share __bind, so columns 1 to 10 are bound the same way for
 * INSERT and UPDATE; the update adds the row id as parameter 11 for its WHERE clause. Reads look
 * columns up by name, so the column order of SELECT * does not matter, and the three nullable
 * Double columns round-trip as SQL NULL.
 */
package pts;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PtsRepository_Impl extends PtsRepository {
    private final RoomDatabase __db;

    // Inserts with OR IGNORE, so a row whose _id already exists is skipped rather than replaced or
    // failing the batch.
    private final EntityInsertionAdapter<PtsEntity> __insertionAdapterOfPtsEntity;

    // Updates by primary key with OR ABORT, so a constraint failure throws and the surrounding
    // transaction rolls back.
    private final EntityDeletionOrUpdateAdapter<PtsEntity> __updateAdapterOfPtsEntity;

    public PtsRepository_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPtsEntity = new EntityInsertionAdapter<PtsEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `pts` (`_id`,`transport_id`,`number`,`issue_date`,`engine_model`,`engine_number`,`engine_volume`,`color`,`gross_weight`,`unladen_weight`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final PtsEntity entity) {
                __bind(statement, entity);
            }
        };
        this.__updateAdapterOfPtsEntity = new EntityDeletionOrUpdateAdapter<PtsEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "UPDATE OR ABORT `pts` SET `_id` = ?,`transport_id` = ?,`number` = ?,`issue_date` = ?,`engine_model` = ?,`engine_number` = ?,`engine_volume` = ?,`color` = ?,`gross_weight` = ?,`unladen_weight` = ? WHERE `_id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final PtsEntity entity) {
                __bind(statement, entity);
                // Parameter 11 is the WHERE _id, and the same id is also written to column 1, so
                // the key itself never changes. For example, an entity with id 7 rewrites the row
                // whose _id is 7.
                statement.bindLong(11, entity.getId());
            }
        };
    }

    // Binds the ten columns in the order both SQL strings list them. Reordering here must match
    // both the INSERT and the UPDATE statements.
    private static void __bind(final SupportSQLiteStatement statement, final PtsEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getTransportId());
        statement.bindString(3, entity.getNumber());
        statement.bindString(4, entity.getIssueDate());
        statement.bindString(5, entity.getEngineModel());
        statement.bindString(6, entity.getEngineNumber());
        // Engine volume and both weights are the nullable columns, so they go through
        // __bindNullable.
        __bindNullable(statement, 7, entity.getEngineVolume());
        statement.bindString(8, entity.getColor());
        __bindNullable(statement, 9, entity.getGrossWeight());
        __bindNullable(statement, 10, entity.getUnladenWeight());
    }

    // Writes SQL NULL for a missing value. Passing null straight to bindDouble would unbox it and
    // throw a NullPointerException.
    private static void __bindNullable(final SupportSQLiteStatement statement, final int index, final Double value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindDouble(index, value);
        }
    }

    @Override
    public Single<PtsEntity> loadEntity(final long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM pts WHERE _id = ?", 1);
        // The id is bound once here, so every subscription to the returned Single re-runs the same
        // query for this id.
        _statement.bindLong(1, id);
        // The Callable runs on subscription. When no row matches, the Single fails with
        // EmptyResultSetException instead of emitting null.
        return RxRoom.createSingle(new Callable<PtsEntity>() {
            @Override
            @NonNull
            public PtsEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    if (!_cursor.moveToFirst()) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    // Each nullable column's index is needed twice, first for isNull and then for
                    // getDouble, so it is looked up once. Checking isNull first keeps a NULL as
                    // null instead of turning it into a number.
                    final int _cursorIndexOfEngineVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "engine_volume");
                    final int _cursorIndexOfGrossWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "gross_weight");
                    final int _cursorIndexOfUnladenWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "unladen_weight");
                    return new PtsEntity(
                            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "_id")),
                            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "transport_id")),
                            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "number")),
                            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "issue_date")),
                            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "engine_model")),
                            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "engine_number")),
                            _cursor.isNull(_cursorIndexOfEngineVolume) ? null : _cursor.getDouble(_cursorIndexOfEngineVolume),
                            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "color")),
                            _cursor.isNull(_cursorIndexOfGrossWeight) ? null : _cursor.getDouble(_cursorIndexOfGrossWeight),
                            _cursor.isNull(_cursorIndexOfUnladenWeight) ? null : _cursor.getDouble(_cursorIndexOfUnladenWeight));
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

    @Override
    public Object insert(final PtsEntity[] entities, final Continuation<? super List<Long>> $completion) {
        // The true flag runs the Callable on Room's transaction executor. The Object return
        // carries either the list of ids or the coroutine suspension marker.
        return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
            @Override
            @NonNull
            public List<Long> call() throws Exception {
                __db.beginTransaction();
                try {
                    // Returns one row id per entity, in input order, and an ignored duplicate
                    // yields -1. For example, a new entity followed by one whose _id exists gives
                    // [its new row id, -1].
                    final List<Long> _result = __insertionAdapterOfPtsEntity.insertAndReturnIdsList(entities);
                    // This is reached only if every insert returned. An exception skips it, and
                    // endTransaction then rolls the whole batch back.
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object update(final PtsEntity[] entities, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Runs the update once per entity. An id with no matching row changes nothing,
                    // while an abort throws and undoes every update in the batch.
                    __updateAdapterOfPtsEntity.handleMultiple(entities);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed because every column maps directly to a long, a String or
        // a Double.
        return Collections.emptyList();
    }
}
