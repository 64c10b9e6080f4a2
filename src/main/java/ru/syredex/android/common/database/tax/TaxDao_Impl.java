/*
 * Implements tax storage over a RoomDatabase using hand-written SQL against the taxes table. count
 * and getAll are suspending reads that map columns by position, and replaceAll empties the table
 * and inserts the given taxes in one transaction. Only some Tax fields round-trip: replaceAll
 * fills the other columns with empty text, and getAll fills the matching Tax fields with fixed
 * defaults. statusOf and typeOf turn stored codes back into enum constants, with a fallback when
 * none matches.
 */
package ru.syredex.android.common.database.tax;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import ru.syredex.android.common.entities.Tax;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaxDao_Impl implements TaxDao {
    private final RoomDatabase __db;

    public TaxDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public Object count(final Continuation<? super Integer> $completion) {
        // COUNT(*) without grouping always yields one row, so the zero branch below only covers a
        // cursor with no rows at all.
        final String _sql = "SELECT COUNT(*) FROM taxes";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag marks this as a read. The cancellation signal aborts the query if the
        // coroutine is cancelled, and the query object is released in finally because it runs only
        // once.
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
        // Columns are read by position, so this select list fixes the indices used below: 0 _id, 1
        // status, 2 ordinance_number, 3 type, 4 type_text, 5 full_name, 6 found_by_type, 7 inn, 8
        // amount, 9 is_penalties, 10 file_url, 11 execution_completion_date, 12 year. Adding or
        // reordering a column here shifts every later index.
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
                        // Arguments go to Tax positionally, and the literal zeros, nulls, empty
                        // lists and false fill fields the query does not return. A found_by_type
                        // equal to BY_UIN's value reads as BY_UIN, and any other code reads as
                        // BY_INN. Any non-zero is_penalties reads as true. A stored year 2021
                        // comes back as the string "2021", while NULL stays null.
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

    @Override
    public Object replaceAll(final List<Tax> taxes, final Continuation<? super Unit> $completion) {
        // The delete and the inserts share one transaction. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back the delete too, so the
        // old rows survive a failed replacement.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Clears every stored tax first, so taxes missing from the new list disappear;
                    // an empty list leaves the table empty.
                    __db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM taxes");
                    // The fns columns, kbk, execution_status and progress are written as empty
                    // text literals, which leaves 13 placeholders. Their order matches the bind
                    // indices in the loop below.
                    final SupportSQLiteStatement _stmt = __db.compileStatement("INSERT OR REPLACE INTO taxes (_id, status, ordinance_number, type, type_text, full_name, found_by_type, inn, amount, is_penalties, "
                            + "fns_name, fns_payee, fns_inn, fns_kpp, fns_bik, fns_oktmo, fns_okato, fns_account, file_url, kbk, execution_status, execution_completion_date, progress, year) "
                            + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, '', '', '', '', '', '', '', '', ?, '', '', ?, '', ?)");
                    try {
                        // One compiled statement is rebound for each tax. All 13 placeholders are
                        // set on every pass, so no value carries over from the previous tax.
                        // INSERT OR REPLACE keeps only the last of two taxes with the same id.
                        for (final Tax tax : taxes) {
                            _stmt.bindLong(1, tax.getId());
                            _stmt.bindString(2, tax.getStatus().getValue());
                            _stmt.bindString(3, tax.getOrdinanceNumber());
                            _stmt.bindLong(4, tax.getType().getValue());
                            _stmt.bindString(5, tax.getTypeText());
                            _stmt.bindString(6, tax.getFullName());
                            _stmt.bindLong(7, tax.getFoundByType().getValue());
                            _stmt.bindString(8, tax.getInn());
                            _stmt.bindLong(9, tax.getAmount());
                            _stmt.bindLong(10, tax.isPenalties() ? 1 : 0);
                            _stmt.bindString(11, tax.getFileUrl());
                            _stmt.bindString(12, tax.getExecutionCompletionDate());
                            // Year is stored as an integer: "2021" becomes 2021, while null or
                            // text that toIntOrNull cannot parse, such as "n/a", becomes NULL.
                            final Integer _year = tax.getYear() == null ? null : StringsKt.toIntOrNull(tax.getYear());
                            if (_year == null) _stmt.bindNull(13); else _stmt.bindLong(13, _year);
                            _stmt.executeInsert();
                        }
                    } finally {
                        // Closed in its own finally, so the statement is freed before the
                        // transaction ends, even when an insert fails.
                        _stmt.close();
                    }
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Linear search over all Status constants, comparing the stored text exactly. Text with no
    // match, including a NULL column, maps to NOT_PAID.
    private static Tax.Status statusOf(String value) {
        for (Tax.Status status : Tax.Status.values()) {
            if (status.getValue().equals(value)) return status;
        }
        return Tax.Status.NOT_PAID;
    }

    // The same search over Type by numeric code; an unknown code maps to UNDEFINED.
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
