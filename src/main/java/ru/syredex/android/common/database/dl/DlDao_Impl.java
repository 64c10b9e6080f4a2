/*
 * Implements DlDao with Room for the `dl` table. Writes go through two entity adapters and one
 * shared delete statement, each run inside an explicit transaction. Reads run SQL queries and map
 * cursor rows into DlEntity by column name. update and insert are suspend functions run through
 * CoroutinesRoom.execute, and fromId returns a Completable that deletes only when subscribed.
 * observeAll returns a Flowable that RxRoom re-runs whenever the `dl` table changes. entity and
 * findByNumber return a Single that fails with EmptyResultSetException when no row matches.
 */
package ru.syredex.android.common.database.dl;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import androidx.sqlite.db.SupportSQLiteStatement;

import dl.DlEntity;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DlDao_Impl implements DlDao {
    // Database that every adapter, statement, query and transaction in this class runs against; it
    // is supplied by whoever constructs the DAO.
    private final RoomDatabase __db;

    // Binds each DlEntity into the UPDATE built below; update hands it whole arrays at once.
    private final EntityDeletionOrUpdateAdapter<DlEntity> __updateAdapterOfDlEntity;

    // Binds one DlEntity into the INSERT OR REPLACE built below; used by insert.
    private final EntityInsertionAdapter<DlEntity> __insertionAdapterOfDlEntity;

    // A single DELETE statement shared across fromId calls; each call must acquire it and release
    // it again so the next call can reuse it.
    private final SharedSQLiteStatement __preparedStmtOfFromId;

    // Only stores the database and builds the adapters and the shared statement; no SQL runs until
    // a DAO method is called or subscribed.
    public DlDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__updateAdapterOfDlEntity = new EntityDeletionOrUpdateAdapter<DlEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // OR ABORT makes a constraint conflict fail the statement with an exception. A
                // WHERE `_id` that matches no row updates nothing and raises no error. `_id` is
                // also in the SET list, but it receives the same id as the WHERE clause, so the
                // row keeps its key.
                return "UPDATE OR ABORT `dl` SET `_id` = ?,`profile_document_id` = ?,`number` = ?,`issue_date` = ?,`experience_start_date` = ?,`name` = ?,`surname` = ?,`patronymic` = ?,`is_fines_loaded` = ? WHERE `_id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DlEntity entity) {
                // Indexes follow the placeholder order of the UPDATE: 1 to 9 fill the SET columns,
                // and 10 fills the WHERE `_id`, so getId is bound twice.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getProfileDocumentId());
                statement.bindString(3, entity.getNumber());
                statement.bindString(4, entity.getIssueDate());
                statement.bindString(5, entity.getExperienceStartDate());
                statement.bindString(6, entity.getName());
                statement.bindString(7, entity.getSurname());
                statement.bindString(8, entity.getPatronymic());
                // The boolean is stored as the integer 1 or 0. The readers below turn any nonzero
                // value back into true.
                final int _tmp = entity.isFinesLoaded() ? 1 : 0;
                statement.bindLong(9, _tmp);
                statement.bindLong(10, entity.getId());
            }
        };
        this.__insertionAdapterOfDlEntity = new EntityInsertionAdapter<DlEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // OR REPLACE means inserting an entity whose `_id` already exists replaces that
                // row instead of failing. For example, inserting id 7 twice leaves one row holding
                // the second entity's values.
                return "INSERT OR REPLACE INTO `dl` (`_id`,`profile_document_id`,`number`,`issue_date`,`experience_start_date`,`name`,`surname`,`patronymic`,`is_fines_loaded`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DlEntity entity) {
                // Nine bindings in the column order of the INSERT. Unlike the UPDATE, there is no
                // trailing WHERE parameter.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getProfileDocumentId());
                statement.bindString(3, entity.getNumber());
                statement.bindString(4, entity.getIssueDate());
                statement.bindString(5, entity.getExperienceStartDate());
                statement.bindString(6, entity.getName());
                statement.bindString(7, entity.getSurname());
                statement.bindString(8, entity.getPatronymic());
                statement.bindLong(9, entity.isFinesLoaded() ? 1 : 0);
            }
        };
        this.__preparedStmtOfFromId = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The single placeholder is bound with the id on each fromId call.
                final String _query = "DELETE FROM dl WHERE _id = ?";
                return _query;
            }
        };
    }

    @Override
    public Object update(final DlEntity[] entities, final Continuation<? super Unit> $completion) {
        // The true flag marks this as a transaction call for Room. The suspend caller resumes with
        // Unit once the callable finishes, or receives the exception it threw.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // One transaction covers the whole array. If any entity's update throws, for
                // example the second of three on an ABORT conflict, endTransaction runs without
                // the success mark and none of the three updates are kept.
                __db.beginTransaction();
                try {
                    // Executes the UPDATE once per entity in array order. An empty array runs
                    // nothing and commits an empty transaction.
                    __updateAdapterOfDlEntity.handleMultiple(entities);
                    // Must come before endTransaction in the finally block; without it, the work
                    // is rolled back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Placed in finally so the transaction is closed on both success and
                    // exception.
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insert(final DlEntity entity, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // Same transaction pattern as update; a failing insert leaves the table unchanged
                // and the exception reaches the suspend caller.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfDlEntity.insert(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Completable fromId(final long id) {
        // fromCallable does nothing until subscribed, and it repeats the delete on every
        // subscription. Errors thrown inside reach the subscriber as onError.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            @Nullable
            public Void call() throws Exception {
                // Acquires the shared statement before binding. The outer finally releases it even
                // when the delete or the transaction throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfFromId.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, id);
                try {
                    __db.beginTransaction();
                    try {
                        // The count of deleted rows is ignored, so an id with no row still
                        // completes normally.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        // Completable discards the callable's value; null only satisfies the Void
                        // return type.
                        return null;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfFromId.release(_stmt);
                }
            }
        });
    }

    @Override
    public Flowable<List<DlEntity>> observeAll() {
        final String _sql = "SELECT * FROM dl";
        // The query has no arguments. It stays acquired for as long as the Flowable's callable
        // exists and is released in finalize below, because the query may run many times.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false means the query is not wrapped in a transaction. The table list makes RxRoom run
        // the callable again and emit a fresh list each time `dl` is invalidated.
        return RxRoom.createFlowable(__db, false, new String[] {"dl"}, new Callable<List<DlEntity>>() {
            @Override
            @NonNull
            public List<DlEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name once per run, and a missing column throws. Because
                    // of this, the row mapping below does not depend on the column order of SELECT
                    // *.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfProfileDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_document_id");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_date");
                    final int _cursorIndexOfExperienceStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "experience_start_date");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
                    final int _cursorIndexOfPatronymic = CursorUtil.getColumnIndexOrThrow(_cursor, "patronymic");
                    final int _cursorIndexOfIsFinesLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fines_loaded");
                    // Sized to the row count. An empty table yields an empty list, not an error.
                    final List<DlEntity> _result = new ArrayList<DlEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DlEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpProfileDocumentId;
                        _tmpProfileDocumentId = _cursor.getLong(_cursorIndexOfProfileDocumentId);
                        final String _tmpNumber;
                        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        final String _tmpIssueDate;
                        _tmpIssueDate = _cursor.getString(_cursorIndexOfIssueDate);
                        final String _tmpExperienceStartDate;
                        _tmpExperienceStartDate = _cursor.getString(_cursorIndexOfExperienceStartDate);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpSurname;
                        _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
                        final String _tmpPatronymic;
                        _tmpPatronymic = _cursor.getString(_cursorIndexOfPatronymic);
                        final boolean _tmpIsFinesLoaded;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsFinesLoaded);
                        // A nonzero integer maps to true, which matches the 1 or 0 written by the
                        // adapters.
                        _tmpIsFinesLoaded = _tmp != 0;
                        _item = new DlEntity(_tmpId,_tmpProfileDocumentId,_tmpNumber,_tmpIssueDate,_tmpExperienceStartDate,_tmpName,_tmpSurname,_tmpPatronymic,_tmpIsFinesLoaded);
                        _result.add(_item);
                    }
                    // Every run builds a new list, so each emission of the Flowable is a separate
                    // snapshot of the table.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the pooled query when the callable is garbage-collected, since no single
            // query run can tell when the stream is finished.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<DlEntity> entity(final long id) {
        final String _sql = "SELECT * FROM dl WHERE _id = ?";
        // The id is bound here, when entity is called, not at subscription, so every subscription
        // to this Single queries the same id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // createSingle runs the callable for each subscriber. An exception thrown inside,
        // including the empty-result one, becomes the Single's error.
        return RxRoom.createSingle(new Callable<DlEntity>() {
            @Override
            @NonNull
            public DlEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfProfileDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_document_id");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_date");
                    final int _cursorIndexOfExperienceStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "experience_start_date");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
                    final int _cursorIndexOfPatronymic = CursorUtil.getColumnIndexOrThrow(_cursor, "patronymic");
                    final int _cursorIndexOfIsFinesLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fines_loaded");
                    final DlEntity _result;
                    // Only the first row is read. If there is no row, _result stays null and is
                    // handled just below.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpProfileDocumentId;
                        _tmpProfileDocumentId = _cursor.getLong(_cursorIndexOfProfileDocumentId);
                        final String _tmpNumber;
                        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        final String _tmpIssueDate;
                        _tmpIssueDate = _cursor.getString(_cursorIndexOfIssueDate);
                        final String _tmpExperienceStartDate;
                        _tmpExperienceStartDate = _cursor.getString(_cursorIndexOfExperienceStartDate);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpSurname;
                        _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
                        final String _tmpPatronymic;
                        _tmpPatronymic = _cursor.getString(_cursorIndexOfPatronymic);
                        final boolean _tmpIsFinesLoaded;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsFinesLoaded);
                        _tmpIsFinesLoaded = _tmp != 0;
                        _result = new DlEntity(_tmpId,_tmpProfileDocumentId,_tmpNumber,_tmpIssueDate,_tmpExperienceStartDate,_tmpName,_tmpSurname,_tmpPatronymic,_tmpIsFinesLoaded);
                    } else {
                        _result = null;
                    }
                    // A Single cannot emit null, so a missing row becomes an
                    // EmptyResultSetException carrying the SQL text, for example for an id that
                    // was deleted through fromId.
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
    public Single<DlEntity> findByNumber(final String number) {
        // Matches the number exactly as stored. If several rows share a number, only the first row
        // the cursor returns is used, and without ORDER BY that choice is not fixed.
        final String _sql = "SELECT * FROM dl WHERE number = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The number is bound when findByNumber is called, with the same lifetime rules as the id
        // in entity.
        _statement.bindString(_argIndex, number);
        return RxRoom.createSingle(new Callable<DlEntity>() {
            @Override
            @NonNull
            public DlEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfProfileDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_document_id");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_date");
                    final int _cursorIndexOfExperienceStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "experience_start_date");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
                    final int _cursorIndexOfPatronymic = CursorUtil.getColumnIndexOrThrow(_cursor, "patronymic");
                    final int _cursorIndexOfIsFinesLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fines_loaded");
                    final DlEntity _result;
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpProfileDocumentId;
                        _tmpProfileDocumentId = _cursor.getLong(_cursorIndexOfProfileDocumentId);
                        final String _tmpNumber;
                        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        final String _tmpIssueDate;
                        _tmpIssueDate = _cursor.getString(_cursorIndexOfIssueDate);
                        final String _tmpExperienceStartDate;
                        _tmpExperienceStartDate = _cursor.getString(_cursorIndexOfExperienceStartDate);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpSurname;
                        _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
                        final String _tmpPatronymic;
                        _tmpPatronymic = _cursor.getString(_cursorIndexOfPatronymic);
                        final boolean _tmpIsFinesLoaded;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsFinesLoaded);
                        _tmpIsFinesLoaded = _tmp != 0;
                        _result = new DlEntity(_tmpId,_tmpProfileDocumentId,_tmpNumber,_tmpIssueDate,_tmpExperienceStartDate,_tmpName,_tmpSurname,_tmpPatronymic,_tmpIsFinesLoaded);
                    } else {
                        _result = null;
                    }
                    if (_result == null) {
                        // Same contract as entity: no match with the number gives an error, not an
                        // empty value.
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

    // The list is empty because every column here maps to a long, a string or a 1/0 integer, so no
    // type converter class is needed.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
