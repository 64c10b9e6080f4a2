/*
 * Implements the DAO against a Room database, mapping table dc's four columns to and from
 * VehicleCardEntity. Writes use one insertion adapter built in the constructor and run inside a
 * transaction on the calling thread. Reads bind the id into a pooled query and defer the cursor
 * work to a Single, so nothing reads the database until subscription. Both paths share the
 * database handle passed in.
 */
package ru.syredex.android.common.database.dc;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import dcstorage.VehicleCardEntity;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;


@SuppressWarnings({"unchecked", "deprecation"})
public final class DcDao_Impl implements DcDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<VehicleCardEntity> __insertionAdapterOfVehicleCardEntity;

    public DcDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // bind must fill the placeholders in the column order of createQuery: id, transport_id,
        // number, issue_date.
        this.__insertionAdapterOfVehicleCardEntity = new EntityInsertionAdapter<VehicleCardEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // OR REPLACE replaces a row that conflicts on a unique key instead of failing the
                // insert.
                return "INSERT OR REPLACE INTO `dc` (`_id`,`transport_id`,`number`,`issue_date`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final VehicleCardEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getCarId());
                statement.bindString(3, entity.getCardNumber());
                statement.bindString(4, entity.getIssueDate());
            }
        };
    }

    @Override
    public void insert(final VehicleCardEntity entity) {
        // Guards against running this blocking write inside a suspending transaction on the same
        // database.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfVehicleCardEntity.insert(entity);
            // Only this mark lets endTransaction commit; if insert throws, it is skipped and the
            // write rolls back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Single<List<VehicleCardEntity>> findById(final long id) {
        // The id is bound now, at call time, but the query runs only when the Single executes the
        // callable.
        final String _sql = "SELECT * FROM dc WHERE _id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        return RxRoom.createSingle(new Callable<List<VehicleCardEntity>>() {
            @Override
            @NonNull
            public List<VehicleCardEntity> call() throws Exception {
                // The cursor is closed in finally even when a column lookup below throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indexes are resolved by name once, before the loop; a missing column throws
                    // rather than misreading data.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "transport_id");
                    final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_date");
                    // Zero matching rows yield an empty list, so the Single still succeeds.
                    final List<VehicleCardEntity> _result = new ArrayList<VehicleCardEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final VehicleCardEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpCarId;
                        _tmpCarId = _cursor.getLong(_cursorIndexOfCarId);
                        final String _tmpCardNumber;
                        _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
                        final String _tmpIssueDate;
                        _tmpIssueDate = _cursor.getString(_cursorIndexOfIssueDate);
                        // A row with _id 5 and transport_id 12 becomes an entity whose getId() is
                        // 5 and getCarId() is 12, the same getters insert binds.
                        _item = new VehicleCardEntity(_tmpId,_tmpCarId,_tmpCardNumber,_tmpIssueDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is released only when this callable is collected, so repeated
            // subscriptions reuse the bound statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // No type converters are needed: every column maps directly to long or String.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
