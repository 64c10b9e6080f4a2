package ru.syredex.android.common.database.tax;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import ru.syredex.android.common.entities.Tax;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaxDao_Impl implements TaxDao {
    private final RoomDatabase __db;

    public TaxDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public Object count(final Continuation<? super Integer> $completion) {
        final String _sql = "SELECT COUNT(*) FROM taxes";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final Integer _result;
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
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getAll(final Continuation<? super List<Tax>> $completion) {
        final String _sql = "SELECT _id, status, ordinance_number, type, type_text, full_name, found_by_type, inn, amount, is_penalties, file_url, execution_completion_date, year FROM taxes";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Tax>>() {
            @Override
            @NonNull
            public List<Tax> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final List<Tax> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new Tax(
                                _cursor.getLong(0),
                                0L,
                                null,
                                statusOf(_cursor.getString(1)),
                                _cursor.getString(2),
                                typeOf(_cursor.getInt(3)),
                                _cursor.getString(4),
                                _cursor.getString(5),
                                _cursor.getInt(6) == Tax.FoundByType.BY_UIN.getValue() ? Tax.FoundByType.BY_UIN : Tax.FoundByType.BY_INN,
                                new Tax.Document("", _cursor.getString(7)),
                                _cursor.getLong(8),
                                _cursor.isNull(12) ? null : String.valueOf(_cursor.getInt(12)),
                                _cursor.getInt(9) != 0,
                                _cursor.getString(10),
                                _cursor.getString(11),
                                Collections.emptyList(),
                                Collections.emptyList(),
                                false,
                                0L,
                                null,
                                null,
                                false,
                                null));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    private static Tax.Status statusOf(String value) {
        for (Tax.Status status : Tax.Status.values()) {
            if (status.getValue().equals(value)) return status;
        }
        return Tax.Status.NOT_PAID;
    }

    private static Tax.Type typeOf(int value) {
        for (Tax.Type type : Tax.Type.values()) {
            if (type.getValue() == value) return type;
        }
        return Tax.Type.UNDEFINED;
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
