/*
 * Room-backed data access for the organization table: a suspending batch insert, a suspending
 * delete by id, and an RxJava Flowable that re-reads every row whenever the table changes. The
 * constructor builds one insertion adapter and one shared delete statement over the database
 * object that all three instance methods use. Both writes run on Room's transaction path, each
 * inside its own transaction. observeAll holds one pooled query for the life of its stream.
 */
package ru.syredex.android.common.database.organization;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import organization.model.OrganizationEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrganizationDao_Impl implements OrganizationDao {
    // Database that every query and statement here runs against; the constructor also hands it to
    // the adapter and to the delete statement.
    private final RoomDatabase __db;

    // Reused insert statement for insert(); because it is INSERT OR REPLACE, an entity whose _id
    // already exists overwrites that row instead of failing.
    private final EntityInsertionAdapter<OrganizationEntity> __insertionAdapterOfOrganizationEntity;

    // One compiled DELETE reused across calls: acquire hands it out and release must follow, or
    // later calls each compile a fresh copy.
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public OrganizationDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfOrganizationEntity = new EntityInsertionAdapter<OrganizationEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `organization` (`_id`,`profile_id`,`name`,`inn`,`kpp`,`address`,`type`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final OrganizationEntity entity) {
                // Placeholders are filled in column-list order, so _id, profile_id, name, inn,
                // kpp, address and type go to positions 1 through 7.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getProfileId());
                statement.bindString(3, entity.getName());
                statement.bindString(4, entity.getInn());
                statement.bindString(5, entity.getKpp());
                statement.bindString(6, entity.getAddress());
                statement.bindLong(7, entity.getType());
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM organization WHERE _id = ?";
            }
        };
    }

    @Override
    public Object insert(final List<OrganizationEntity> entities, final Continuation<? super Unit> $completion) {
        // The true flag runs the block on Room's transaction executor, or directly when the caller
        // already holds a transaction; the coroutine resumes with Unit once it finishes.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // One transaction for the whole list: if any row fails, endTransaction without
                // setTransactionSuccessful rolls back the rows already written. An empty list
                // writes nothing.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfOrganizationEntity.insert(entities);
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
                // obtained; an id with no row deletes nothing and raises no error.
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
    public Flowable<List<OrganizationEntity>> observeAll() {
        final String _sql = "SELECT * FROM organization";
        // Takes no arguments; the same pooled query serves every re-run of the callable, so it is
        // released in finalize rather than after the first read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room runs the callable on subscribe and again after each change to the organization
        // table, emitting a fresh full list each time; false means the read is not wrapped in a
        // transaction.
        return RxRoom.createFlowable(__db, false, new String[] {"organization"}, new Callable<List<OrganizationEntity>>() {
            @Override
            @NonNull
            public List<OrganizationEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indices are looked up by name on each run, so the column order of SELECT *
                    // does not matter; a missing column throws IllegalArgumentException.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfInn = CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
                    final int _cursorIndexOfKpp = CursorUtil.getColumnIndexOrThrow(_cursor, "kpp");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    // Presized to the row count; an empty table yields an empty list, not null.
                    final List<OrganizationEntity> _result = new ArrayList<OrganizationEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final OrganizationEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpProfileId;
                        _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpInn;
                        _tmpInn = _cursor.getString(_cursorIndexOfInn);
                        final String _tmpKpp;
                        _tmpKpp = _cursor.getString(_cursorIndexOfKpp);
                        final String _tmpAddress;
                        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item = new OrganizationEntity(_tmpId,_tmpProfileId,_tmpName,_tmpInn,_tmpKpp,_tmpAddress,_tmpType);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed on every exit, including a failed read, so no cursor outlives its
                    // emission.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, since every column maps to a long, int or String.
        return Collections.emptyList();
    }
}
