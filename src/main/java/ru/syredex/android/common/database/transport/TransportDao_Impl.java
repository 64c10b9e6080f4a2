package ru.syredex.android.common.database.transport;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import storage.TransportItem;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TransportDao_Impl implements TransportDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<TransportItem> __insertionAdapterOfTransportItem;

    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public TransportDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTransportItem = new EntityInsertionAdapter<TransportItem>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `transport` (`_id`,`profile_id`,`custom_name`,`plate_number`,`plate_region`,`fines_count`,`is_fines_loaded`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TransportItem entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getProfileId());
                statement.bindString(3, entity.getCustomName());
                if (entity.getPlateNumber() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPlateNumber());
                }
                if (entity.getPlateRegion() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getPlateRegion());
                }
                statement.bindLong(6, entity.getFinesCount());
                final int _tmp = entity.isFinesLoaded() ? 1 : 0;
                statement.bindLong(7, _tmp);
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM transport WHERE _id = ?";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final TransportItem entity, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfTransportItem.insert(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Completable deleteById(final long id) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            @Nullable
            public Void call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, id);
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return null;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteById.release(_stmt);
                }
            }
        });
    }

    @Override
    public Flowable<List<TransportItem>> observeAll() {
        final String _sql = "SELECT * FROM transport";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createFlowable(__db, false, new String[] {"transport"}, new Callable<List<TransportItem>>() {
            @Override
            @NonNull
            public List<TransportItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
                    final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_name");
                    final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plate_number");
                    final int _cursorIndexOfPlateRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "plate_region");
                    final int _cursorIndexOfFinesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fines_count");
                    final int _cursorIndexOfIsFinesLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fines_loaded");
                    final List<TransportItem> _result = new ArrayList<TransportItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TransportItem _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpProfileId;
                        _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                        final String _tmpCustomName;
                        _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
                        final String _tmpPlateNumber;
                        if (_cursor.isNull(_cursorIndexOfPlateNumber)) {
                            _tmpPlateNumber = null;
                        } else {
                            _tmpPlateNumber = _cursor.getString(_cursorIndexOfPlateNumber);
                        }
                        final String _tmpPlateRegion;
                        if (_cursor.isNull(_cursorIndexOfPlateRegion)) {
                            _tmpPlateRegion = null;
                        } else {
                            _tmpPlateRegion = _cursor.getString(_cursorIndexOfPlateRegion);
                        }
                        final int _tmpFinesCount;
                        _tmpFinesCount = _cursor.getInt(_cursorIndexOfFinesCount);
                        final boolean _tmpIsFinesLoaded;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsFinesLoaded);
                        _tmpIsFinesLoaded = _tmp != 0;
                        _item = new TransportItem(_tmpId,_tmpProfileId,_tmpCustomName,_tmpPlateNumber,_tmpPlateRegion,_tmpFinesCount,_tmpIsFinesLoaded);
                        _result.add(_item);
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

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
