/*
 * Implements ConfigDao over a Room database table, feature_config, whose columns are feature_name
 * and data. Each suspend method appears here as a method taking a Continuation. It wraps its SQL
 * work in a Callable and hands that to CoroutinesRoom.execute, which suspends the caller until the
 * Callable finishes and resumes it with the result. The three writers pass true and wrap their
 * statement in an explicit transaction. The two readers pass false plus a cancellation signal, map
 * cursor rows to FeatureConfigEntity and release their pooled query at the end. The insertion
 * adapter and the delete statement are built once in the constructor and reused by every call.
 */
package feature.config;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfigDao_Impl implements ConfigDao {
    // Database that every statement and transaction in this class runs against; the two reusable
    // statements are also bound to it.
    private final RoomDatabase __db;

    // Compiles the insert SQL once and binds each entity's fields into it per insert.
    private final EntityInsertionAdapter<FeatureConfigEntity> __insertionAdapterOfFeatureConfigEntity;

    // Delete statement shared across calls: acquire hands out a compiled instance and release
    // returns it for reuse.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Only builds the reusable statement holders; no SQL runs here.
    public ConfigDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFeatureConfigEntity = new EntityInsertionAdapter<FeatureConfigEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // On a uniqueness conflict the stored row is replaced instead of the insert
                // failing.
                return "INSERT OR REPLACE INTO `feature_config` (`feature_name`,`data`) VALUES (?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final FeatureConfigEntity entity) {
                // Parameter positions are 1-based and follow the column list in the SQL. The
                // feature name is bound without a null check, unlike data.
                statement.bindString(1, entity.getFeatureName());
                // A null data value is stored as SQL NULL instead of being passed to bindString.
                if (entity.getData() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getData());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Removes every row; there is no WHERE clause.
                return "DELETE FROM feature_config";
            }
        };
    }

    @Override
    public Object insert(final FeatureConfigEntity entity, final Continuation<? super Unit> $completion) {
        // true marks this as a write that runs inside a transaction.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // If anything throws before setTransactionSuccessful, endTransaction in finally
                // rolls the insert back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfFeatureConfigEntity.insert(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertAll(final List<FeatureConfigEntity> entities, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The whole list is written in one transaction, so either every row is stored
                    // or none is.
                    __insertionAdapterOfFeatureConfigEntity.insert(entities);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // Acquired outside the transaction so the finally below always returns it to the
                // shared holder, even if the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        // The affected-row count returned here is ignored.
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

    @Override
    public Object getByName(final String name, final Continuation<? super FeatureConfigEntity> $completion) {
        final String _sql = "SELECT * FROM feature_config WHERE feature_name = ?";
        // Pooled query object with one argument slot; it is released in the Callable's finally
        // after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, name);
        // Lets cancelling the coroutine abort the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false: a read that needs no transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FeatureConfigEntity>() {
            @Override
            public FeatureConfigEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    // Throws if the table lacks the column, rather than reading from a wrong
                    // index.
                    final int _cursorIndexOfFeatureName = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_name");
                    final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
                    final FeatureConfigEntity _result;
                    // Only the first row is read; when no row matches, the result is null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpFeatureName = _cursor.getString(_cursorIndexOfFeatureName);
                        final String _tmpData;
                        // A NULL data column comes back as a null field.
                        if (_cursor.isNull(_cursorIndexOfData)) {
                            _tmpData = null;
                        } else {
                            _tmpData = _cursor.getString(_cursorIndexOfData);
                        }
                        _result = new FeatureConfigEntity(_tmpFeatureName, _tmpData);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing the cursor before releasing the statement returns both resources
                    // even when mapping throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getByNames(final List<String> names,
            final Continuation<? super List<FeatureConfigEntity>> $completion) {
        // Builds the IN clause with one placeholder per name: ["a", "b"] gives "IN (?,?)".
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM feature_config WHERE feature_name IN (");
        final int _inputSize = names.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the list size, since the query has no other parameters.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Names are bound in list order starting at 1. A repeated name still matches each stored
        // row only once, because IN tests membership.
        for (String _item : names) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FeatureConfigEntity>>() {
            @Override
            @NonNull
            public List<FeatureConfigEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfFeatureName = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_name");
                    final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
                    // The cursor's row count is used as the initial capacity, avoiding resizes
                    // while filling.
                    final List<FeatureConfigEntity> _result = new ArrayList<FeatureConfigEntity>(_cursor.getCount());
                    // moveToNext starts before the first row and visits every match. When nothing
                    // matches, the result is an empty list, never null.
                    while (_cursor.moveToNext()) {
                        final String _tmpFeatureName = _cursor.getString(_cursorIndexOfFeatureName);
                        final String _tmpData;
                        if (_cursor.isNull(_cursorIndexOfData)) {
                            _tmpData = null;
                        } else {
                            _tmpData = _cursor.getString(_cursorIndexOfData);
                        }
                        _result.add(new FeatureConfigEntity(_tmpFeatureName, _tmpData));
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
        // No type converters are needed: both columns are read and bound as plain strings.
        return Collections.emptyList();
    }
}
