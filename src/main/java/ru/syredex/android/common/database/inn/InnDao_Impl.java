/*
 * Implements InnDao with Room for the `inn` table, using two shared write statements and one Flow
 * query. insert and deleteById are suspend functions run through CoroutinesRoom.execute. Each of
 * them binds its arguments to its shared statement, runs it inside a transaction and releases the
 * statement afterwards. observeAll returns a Flow that runs the query again whenever `inn` changes
 * and maps each row into an InnRecord. insert writes profile_document_id, but observeAll builds
 * InnRecord from five columns that do not include it.
 */
package ru.syredex.android.common.database.inn;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import inn.InnRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InnDao_Impl implements InnDao {
    private final RoomDatabase __db;

    // One INSERT statement shared by all insert calls. Each call acquires it and releases it
    // again, so it is reused, not rebuilt.
    private final SharedSQLiteStatement __preparedStmtOfInsert;

    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public InnDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__preparedStmtOfInsert = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE makes a repeated `_id` overwrite the existing row. For example,
                // calling insert(5, …) twice leaves one row with the second call's values.
                final String _query = "INSERT OR REPLACE INTO inn (_id, profile_document_id, number, name, surname, patronymic) VALUES (?, ?, ?, ?, ?, ?)";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM inn WHERE _id = ?";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final long id, final long profileDocumentId, final String number, final String name,
            final String surname, final String patronymic, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The statement is acquired before binding, and the outer finally releases it even
                // when the insert or the transaction throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfInsert.acquire();
                // Indexes 1 to 6 follow the column order of the INSERT: `_id`,
                // profile_document_id, number, name, surname, patronymic.
                _stmt.bindLong(1, id);
                _stmt.bindLong(2, profileDocumentId);
                _stmt.bindString(3, number);
                _stmt.bindString(4, name);
                _stmt.bindString(5, surname);
                _stmt.bindString(6, patronymic);
                try {
                    __db.beginTransaction();
                    try {
                        // The new row id returned by executeInsert is not used; the suspend call
                        // just completes with Unit.
                        _stmt.executeInsert();
                        // Without this mark, endTransaction in the finally block would roll the
                        // insert back.
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfInsert.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteById(final long id, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // Same acquire, bind and release order as insert, using the DELETE statement
                // instead.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
                _stmt.bindLong(1, id);
                try {
                    __db.beginTransaction();
                    try {
                        // The count of deleted rows is ignored, so deleting an id that has no row
                        // completes normally.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteById.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<InnRecord>> observeAll() {
        final String _sql = "SELECT * FROM inn";
        // The query has no arguments. It stays acquired for the life of the Flow's callable and is
        // released in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false means the read is not wrapped in a transaction. The table list makes the Flow run
        // the callable again and emit a fresh list each time `inn` is invalidated.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"inn"}, new Callable<List<InnRecord>>() {
            @Override
            @NonNull
            public List<InnRecord> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name and a missing one throws. Only the five columns
                    // that InnRecord takes are looked up.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
                    final int _cursorIndexOfPatronymic = CursorUtil.getColumnIndexOrThrow(_cursor, "patronymic");
                    // Sized to the row count. An empty table emits an empty list.
                    final List<InnRecord> _result = new ArrayList<InnRecord>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final InnRecord _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpNumber;
                        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpSurname;
                        _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
                        final String _tmpPatronymic;
                        _tmpPatronymic = _cursor.getString(_cursorIndexOfPatronymic);
                        _item = new InnRecord(_tmpId,_tmpNumber,_tmpName,_tmpSurname,_tmpPatronymic);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the pooled query once the callable is garbage-collected, since the Flow may
            // run the query many times.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
