/*
 * Implements SNILS storage over a RoomDatabase, writing rows into the snils table and reading them
 * back as SnilsEntity objects. Writes go through an insertion adapter and a shared delete
 * statement, and each runs in its own transaction from a suspending call. findById and observeAll
 * both turn cursor rows into entities through readRows, which uses readNullable for the four
 * optional text columns; bindNullable does the reverse when writing. observeAll returns a Flow
 * that Room re-queries whenever the snils table changes, so each write made here leads to a fresh
 * list.
 */
package ru.syredex.android.common.database.snils;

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

import data.snils.SnilsEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SnilsDao_Impl implements SnilsDao {
    // The database every query and transaction here runs against; the insertion adapter and delete
    // statement are both created from it in the constructor.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<SnilsEntity> __insertionAdapterOfSnilsEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public SnilsDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE overwrites any row with the same _id, so insert also serves as update:
        // inserting an entity with id 5 twice leaves one row holding the second entity's values.
        this.__insertionAdapterOfSnilsEntity = new EntityInsertionAdapter<SnilsEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `snils` (`_id`,`profile_document_id`,`number`,`surname`,`name`,`patronymic`,`display_name`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final SnilsEntity entity) {
                // Placeholders are 1-based and must follow the column list in createQuery;
                // reordering either side shifts values into the wrong columns.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getProfileDocumentId());
                statement.bindString(3, entity.getNumber());
                // Surname, name, patronymic and display name may be null, so bindNullable stores
                // them as SQL NULL, and readNullable later turns that back into null.
                bindNullable(statement, 4, entity.getSurname());
                bindNullable(statement, 5, entity.getName());
                bindNullable(statement, 6, entity.getPatronymic());
                bindNullable(statement, 7, entity.getDisplayName());
            }
        };
        // Compiled once and reused across deleteById calls; deleteById acquires it and must
        // release it on every path.
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM snils WHERE _id = ?";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final SnilsEntity entity, final Continuation<? super Unit> $completion) {
        // The true argument marks the work as a write for Room. The callable also opens an
        // explicit transaction, so a failing insert is rolled back.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // setTransactionSuccessful is reached only when insert returns normally; if insert
                // throws, endTransaction in the finally block rolls the write back and the
                // exception reaches the caller.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfSnilsEntity.insert(entity);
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
                // The shared statement is bound before the transaction opens and released in the
                // outer finally, so it is returned even when the delete throws. Deleting an id
                // that has no row changes nothing and still completes normally.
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
    public Object findById(final long id, final Continuation<? super SnilsEntity> $completion) {
        // The query is built and bound on the caller's side. The cancellation signal lets a
        // cancelled coroutine abort the running query.
        final String _sql = "SELECT * FROM snils WHERE _id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SnilsEntity>() {
            @Override
            @Nullable
            public SnilsEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final List<SnilsEntity> _rows = readRows(_cursor);
                    // readRows builds the full list, but only the first entity is returned; an
                    // unknown id gives an empty cursor, an empty list and so null.
                    return _rows.isEmpty() ? null : _rows.get(0);
                } finally {
                    _cursor.close();
                    // Released right after the single run, because this query is never executed
                    // again.
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<SnilsEntity>> observeAll() {
        final String _sql = "SELECT * FROM snils";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watching the snils table makes the Flow emit a freshly read list after every insert or
        // delete on that table.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"snils"}, new Callable<List<SnilsEntity>>() {
            @Override
            @NonNull
            public List<SnilsEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return readRows(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            // The query object is reused on every re-run of the callable, so it is returned to
            // Room's pool only when the callable itself is garbage collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Resolves each column index by name once per cursor and then walks every row.
    // getColumnIndexOrThrow throws if any of the seven columns is absent, and an empty cursor
    // yields an empty list.
    private static List<SnilsEntity> readRows(final Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _cursorIndexOfProfileDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_document_id");
        final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
        final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfPatronymic = CursorUtil.getColumnIndexOrThrow(_cursor, "patronymic");
        final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
        // Sized from the row count so the list does not grow while it is filled.
        final List<SnilsEntity> _result = new ArrayList<SnilsEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            _result.add(new SnilsEntity(
                    _cursor.getLong(_cursorIndexOfId),
                    _cursor.getLong(_cursorIndexOfProfileDocumentId),
                    _cursor.getString(_cursorIndexOfNumber),
                    readNullable(_cursor, _cursorIndexOfSurname),
                    readNullable(_cursor, _cursorIndexOfName),
                    readNullable(_cursor, _cursorIndexOfPatronymic),
                    readNullable(_cursor, _cursorIndexOfDisplayName)));
        }
        return _result;
    }

    @Nullable
    private static String readNullable(final Cursor _cursor, final int index) {
        // Reverses bindNullable: a NULL column gives null, and any other value gives its text.
        return _cursor.isNull(index) ? null : _cursor.getString(index);
    }

    private static void bindNullable(final SupportSQLiteStatement statement, final int index, @Nullable final String value) {
        // Null goes to bindNull so the column holds SQL NULL; a missing patronymic, for example,
        // is stored as NULL rather than as empty text.
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
