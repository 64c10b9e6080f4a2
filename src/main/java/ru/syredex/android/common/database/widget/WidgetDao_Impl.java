/*
 * Implements WidgetDao on a Room database: each suspend method wraps its SQL in a Callable that
 * CoroutinesRoom.execute runs and uses to resume the continuation. Inserts go through one shared
 * insertion adapter inside a transaction, while the two reads acquire a pooled statement, bind
 * their arguments, run it with a cancellation signal, map at most the first row and release the
 * cursor and statement in finally. The database and the adapter are the only state, both set once
 * in the constructor.
 */
package ru.syredex.android.common.database.widget;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WidgetDao_Impl implements WidgetDao {
    private final RoomDatabase __db;

    // Created once per DAO and reused for every insert.
    private final EntityInsertionAdapter<WidgetEntity> __insertionAdapterOfWidgetEntity;

    public WidgetDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWidgetEntity = new EntityInsertionAdapter<WidgetEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // With OR REPLACE, a row that conflicts with an existing one on a uniqueness
                // constraint replaces that row instead of failing, so inserting the same key twice
                // leaves one row holding the latest response and timestamp.
                return "INSERT OR REPLACE INTO `widgets` (`url`,`response`,`timestamp`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final WidgetEntity entity) {
                statement.bindString(1, entity.getUrl());
                statement.bindString(2, entity.getResponse());
                statement.bindLong(3, entity.getTimestamp());
            }
        };
    }

    @Override
    public Object insert(final WidgetEntity entity, final Continuation<? super Unit> $completion) {
        // The true flag tells CoroutinesRoom the block runs inside a transaction.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // If the insert throws, setTransactionSuccessful is skipped and endTransaction in
                // finally rolls the write back, so no partial row is left.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfWidgetEntity.insert(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object count(final Continuation<? super Integer> $completion) {
        final String _sql = "SELECT COUNT(*) FROM widgets";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The cancellation signal lets cancelling the calling coroutine abort the running query.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final Integer _result;
                    // COUNT(*) always returns exactly one row; the 0 fallback only guards against
                    // a cursor with no rows.
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
                        _result = _tmp;
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Releasing hands the statement back to Room's pool, so it must not be touched
                    // after this.
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getByKey(final String url, final Continuation<? super WidgetEntity> $completion) {
        final String _sql = "SELECT * FROM widgets WHERE url = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null url binds SQL NULL, and url = NULL is never true in SQL, so that case always ends
        // with a null result.
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<WidgetEntity>() {
            @Override
            @Nullable
            public WidgetEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    // Columns are found by name, so the mapping does not depend on the column
                    // order of SELECT *; a missing column throws.
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final WidgetEntity _result;
                    // Only the first matching row is read; when nothing matches the result is
                    // null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final String _tmpResponse;
                        _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _result = new WidgetEntity(_tmpUrl, _tmpResponse, _tmpTimestamp);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, since every column maps to a String or a long.
        return Collections.emptyList();
    }
}
