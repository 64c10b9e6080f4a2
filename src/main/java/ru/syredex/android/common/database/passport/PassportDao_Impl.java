/*
 * Room access for the passport table: suspending insert, delete by id and lookup by id, plus a
 * coroutine Flow that re-reads all rows whenever the table changes. Writes go through an insertion
 * adapter and a shared delete statement built once in the constructor. Both readers turn cursor
 * rows into entities through readRows. The lookup releases its query as soon as it has read the
 * result, while observeAll keeps its query until the callable is finalized.
 */
package ru.syredex.android.common.database.passport;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import passportstorage.PassportEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PassportDao_Impl implements PassportDao {
    private final RoomDatabase __db;

    // Because it is INSERT OR REPLACE, inserting a passport whose _id already exists overwrites
    // that row.
    private final EntityInsertionAdapter<PassportEntity> __insertionAdapterOfPassportEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public PassportDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPassportEntity = new EntityInsertionAdapter<PassportEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `passport` (`_id`,`profile_document_id`,`name`,`surname`,`patronymic`,`birthday`,`number`,`display_name`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final PassportEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getProfileDocumentId());
                statement.bindString(3, entity.getName());
                statement.bindString(4, entity.getSurname());
                statement.bindString(5, entity.getPatronymic());
                statement.bindLong(6, entity.getBirthday());
                statement.bindString(7, entity.getNumber());
                // display_name is the only column bound after a null check; bindNull stores SQL
                // NULL, and readRows maps it back to null.
                if (entity.getDisplayName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getDisplayName());
                }
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM passport WHERE _id = ?";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final PassportEntity entity, final Continuation<? super Unit> $completion) {
        // Runs on Room's transaction executor inside its own transaction; the coroutine resumes
        // after the commit, or with the exception if the insert fails.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfPassportEntity.insert(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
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
                // Acquired outside the try so that release runs only for a statement actually
                // obtained; the update count is ignored, so a missing id is not an error.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
                _stmt.bindLong(1, id);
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
                    __preparedStmtOfDeleteById.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getPassport(final long id, final Continuation<? super PassportEntity> $completion) {
        final String _sql = "SELECT * FROM passport WHERE _id = ?";
        // One argument, the id, bound on the next line before the query is handed to the callable.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        // Lets a cancelled coroutine abort the running query instead of waiting for it to finish.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PassportEntity>() {
            @Override
            @Nullable
            public PassportEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final List<PassportEntity> _rows = readRows(_cursor);
                    // readRows reads every matching row; the first is returned, or null when no
                    // row matches.
                    return _rows.isEmpty() ? null : _rows.get(0);
                } finally {
                    _cursor.close();
                    // Released here because this query runs only once; observeAll instead keeps
                    // its query until finalize.
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<PassportEntity>> observeAll() {
        final String _sql = "SELECT * FROM passport";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The Flow runs the callable on collection and again after each change to the passport
        // table; false means the read is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"passport"}, new Callable<List<PassportEntity>>() {
            @Override
            @NonNull
            public List<PassportEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Uses the same row mapping as getPassport, so an empty table emits an empty
                    // list.
                    return readRows(_cursor);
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

    // Maps every row the cursor has left to a PassportEntity. Both callers pass a freshly queried
    // cursor and close it themselves.
    private static List<PassportEntity> readRows(final Cursor _cursor) {
        // Looked up by name, so the column order of SELECT * does not matter; a missing column
        // throws IllegalArgumentException.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _cursorIndexOfProfileDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_document_id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
        final int _cursorIndexOfPatronymic = CursorUtil.getColumnIndexOrThrow(_cursor, "patronymic");
        final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
        final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
        final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
        final List<PassportEntity> _result = new ArrayList<PassportEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            final String _tmpDisplayName;
            // Checked with isNull first, mirroring the nullable binding in the insertion adapter.
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                _tmpDisplayName = null;
            } else {
                _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            _result.add(new PassportEntity(
                    _cursor.getLong(_cursorIndexOfId),
                    _cursor.getLong(_cursorIndexOfProfileDocumentId),
                    _cursor.getString(_cursorIndexOfSurname),
                    _cursor.getString(_cursorIndexOfName),
                    _cursor.getString(_cursorIndexOfPatronymic),
                    _cursor.getLong(_cursorIndexOfBirthday),
                    _cursor.getString(_cursorIndexOfNumber),
                    _tmpDisplayName));
        }
        return _result;
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed: every column maps to a long or a String.
        return Collections.emptyList();
    }
}
