/*
 * Implements STS storage over a RoomDatabase with a mix of coroutine and RxJava APIs: insert
 * suspends, while reads and deletes return a Flowable, Single or Completable that does nothing
 * until subscribed. getAll and findByNumber each turn sts rows into StsEntity objects. They read
 * year, engine power and organization id as nullable and every other column directly. Both deletes
 * share __delete, which compiles, binds and runs one statement in a transaction. Because fines are
 * matched through the sts number, deleteLinkedFines must run before deleteById for the same id;
 * once the sts row is gone, its subquery finds no number and removes no fines.
 */
package ru.syredex.android.common.database.sts;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import sts.StsEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StsDao_Impl implements StsDao {
    // The database behind every query, write and transaction in this class.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<StsEntity> __insertionAdapterOfStsEntity;

    public StsDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // Writes all eleven columns. INSERT OR REPLACE overwrites an existing row with the same
        // _id, so insert also acts as update.
        this.__insertionAdapterOfStsEntity = new EntityInsertionAdapter<StsEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `sts` (`_id`,`transport_id`,`number`,`issue_date`,`mark`,`model`,`year`,`engine_power`,`vin`,`body_number`,`organization_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final StsEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getTransportId());
                // Number, issue date, mark, model, VIN and body number are bound unconditionally
                // with bindString; unlike the three nullable fields, they have no NULL branch.
                statement.bindString(3, entity.getNumber());
                statement.bindString(4, entity.getIssueDate());
                statement.bindString(5, entity.getMark());
                statement.bindString(6, entity.getModel());
                // Year, engine power and organization id are boxed nullable values. Each is
                // written as SQL NULL when absent and as an integer or real otherwise, so a read
                // can tell a missing year from a stored number.
                if (entity.getYear() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getYear());
                }
                if (entity.getEnginePower() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindDouble(8, entity.getEnginePower());
                }
                statement.bindString(9, entity.getVin());
                statement.bindString(10, entity.getBodyNumber());
                if (entity.getOrganizationId() == null) statement.bindNull(11); else statement.bindLong(11, entity.getOrganizationId());
            }
        };
    }

    @Override
    public Object insert(final StsEntity entity, final Continuation<? super Unit> $completion) {
        // The true flag marks the work as a write. The explicit transaction inside rolls the
        // insert back if the adapter throws, since setTransactionSuccessful is then never reached.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfStsEntity.insert(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Flowable<List<StsEntity>> getAll() {
        final String _sql = "SELECT * FROM sts";
        // Acquired once for the whole life of the Flowable, not once per run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room reruns the callable each time the sts table changes and emits the new list, so any
        // insert or delete on sts produces a fresh emission.
        return RxRoom.createFlowable(__db, false, new String[] {"sts"}, new Callable<List<StsEntity>>() {
            @Override
            @NonNull
            public List<StsEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indices are resolved by name once per run; a missing column throws before
                    // any row is read.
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
                    // Sized to the row count; an empty table yields an empty list, not an error.
                    final List<StsEntity> _result = new ArrayList<StsEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final StsEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpTransportId;
                        _tmpTransportId = _cursor.getLong(_cursorIndexOfTransportId);
                        final String _tmpNumber;
                        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        final String _tmpIssueDate;
                        _tmpIssueDate = _cursor.getString(_cursorIndexOfIssueDate);
                        final String _tmpMark;
                        _tmpMark = _cursor.getString(_cursorIndexOfMark);
                        final String _tmpModel;
                        _tmpModel = _cursor.getString(_cursorIndexOfModel);
                        final Integer _tmpYear;
                        // isNull is checked first, so a NULL year becomes null rather than a
                        // number read from the NULL column. Engine power below follows the same
                        // pattern.
                        if (_cursor.isNull(_cursorIndexOfYear)) {
                            _tmpYear = null;
                        } else {
                            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                        }
                        final Double _tmpEnginePower;
                        if (_cursor.isNull(_cursorIndexOfEnginePower)) {
                            _tmpEnginePower = null;
                        } else {
                            _tmpEnginePower = _cursor.getDouble(_cursorIndexOfEnginePower);
                        }
                        final String _tmpVin;
                        _tmpVin = _cursor.getString(_cursorIndexOfVin);
                        final String _tmpBodyNumber;
                        _tmpBodyNumber = _cursor.getString(_cursorIndexOfBodyNumber);
                        // Values go to StsEntity positionally, so this argument order must match
                        // its constructor. Organization id is read inline with the same null check
                        // as year and engine power.
                        _item = new StsEntity(_tmpId,_tmpTransportId,_tmpNumber,_tmpIssueDate,_tmpMark,_tmpModel,_tmpYear,_tmpEnginePower,_tmpVin,_tmpBodyNumber,
                                _cursor.isNull(_cursorIndexOfOrganizationId) ? null : _cursor.getLong(_cursorIndexOfOrganizationId));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query object stays in use for every re-emission, so it goes back to Room's
                // pool only when the callable is garbage collected.
                _statement.release();
            }
        });
    }

    @Override
    public Single<StsEntity> findByNumber(final String number) {
        // Matches on number. If several rows share a number, only the first one returned is used.
        // The query is bound here, before the Single is subscribed.
        final String _sql = "SELECT * FROM sts WHERE number = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, number);
        // createSingle runs the callable on each subscription, so the bound query is kept and
        // released only in finalize.
        return RxRoom.createSingle(new Callable<StsEntity>() {
            @Override
            @NonNull
            public StsEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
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
                    final StsEntity _result;
                    // moveToFirst is false when no row matches, which leaves _result null.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpTransportId;
                        _tmpTransportId = _cursor.getLong(_cursorIndexOfTransportId);
                        final String _tmpNumber;
                        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        final String _tmpIssueDate;
                        _tmpIssueDate = _cursor.getString(_cursorIndexOfIssueDate);
                        final String _tmpMark;
                        _tmpMark = _cursor.getString(_cursorIndexOfMark);
                        final String _tmpModel;
                        _tmpModel = _cursor.getString(_cursorIndexOfModel);
                        final Integer _tmpYear;
                        if (_cursor.isNull(_cursorIndexOfYear)) {
                            _tmpYear = null;
                        } else {
                            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                        }
                        final Double _tmpEnginePower;
                        if (_cursor.isNull(_cursorIndexOfEnginePower)) {
                            _tmpEnginePower = null;
                        } else {
                            _tmpEnginePower = _cursor.getDouble(_cursorIndexOfEnginePower);
                        }
                        final String _tmpVin;
                        _tmpVin = _cursor.getString(_cursorIndexOfVin);
                        final String _tmpBodyNumber;
                        _tmpBodyNumber = _cursor.getString(_cursorIndexOfBodyNumber);
                        _result = new StsEntity(_tmpId,_tmpTransportId,_tmpNumber,_tmpIssueDate,_tmpMark,_tmpModel,_tmpYear,_tmpEnginePower,_tmpVin,_tmpBodyNumber,
                                _cursor.isNull(_cursorIndexOfOrganizationId) ? null : _cursor.getLong(_cursorIndexOfOrganizationId));
                    } else {
                        _result = null;
                    }
                    // An empty result fails the Single with EmptyResultSetException carrying the
                    // SQL text. Subscribers get onError rather than a null value; findByNumber on
                    // an unknown number never emits an entity.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

    @Override
    public Completable deleteById(final long id) {
        // Deletes only the sts row. Fines stored under its number stay, so call deleteLinkedFines
        // with the same id first if they should go too.
        return __delete("DELETE FROM sts WHERE _id = ?", id);
    }

    @Override
    public Completable deleteLinkedFines(final long stsId) {
        // If sts row 3 has number N1, every fines row whose sts column equals N1 is deleted. If
        // row 3 does not exist, the subquery is empty and nothing is deleted, so this must run
        // while the sts row still exists.
        return __delete("DELETE FROM fines WHERE sts IN (SELECT number FROM sts WHERE _id = ?)", stsId);
    }

    // Shared by both deletes. Completable.fromCallable defers all work until subscription, so
    // merely calling deleteById or deleteLinkedFines touches no row. The statement is compiled per
    // call, and the transaction is committed only if executeUpdateDelete returns.
    private Completable __delete(final String sql, final long id) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            @Nullable
            public Void call() throws Exception {
                final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
                _stmt.bindLong(1, id);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    // The transaction ends before the statement is closed. If the delete threw, it
                    // is rolled back and the Completable terminates with that error.
                    __db.endTransaction();
                    _stmt.close();
                }
            }
        });
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
