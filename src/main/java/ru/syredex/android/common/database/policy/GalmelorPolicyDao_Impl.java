/*
 * Hand-written access to the policies table behind the Rx-based abstract DAO: Completable update
 * and delete, a Single lookup by id, an Observable of one transport's policies, and blocking
 * writes for inserting and clearing. Each statement-based write compiles its own statement and
 * closes it through __close. Entity dates are epoch milliseconds and table dates are yyyy-MM-dd
 * text, converted by formatDate, parseDate and __parseDate. The images column holds a JSON array,
 * read by __firstImageUrl. refreshPolicies puts the base class's refresh inside one transaction.
 */
package ru.syredex.android.common.database.policy;

import androidx.annotation.NonNull;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.policy.data.GalmelorPolicyEntity;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import java.text.ParseException;
import io.reactivex.rxjava3.core.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GalmelorPolicyDao_Impl extends GalmelorPolicyDao {
    /**
     * The only state; statements are compiled per call instead of being cached.
     */
    private final RoomDatabase __db;

    public GalmelorPolicyDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public Completable update(final GalmelorPolicyEntity policy) {
        // Nothing runs until subscription, and each subscription repeats the update.
        return Completable.fromAction(() -> {
            final SupportSQLiteStatement _stmt = __db.compileStatement(
                    "UPDATE `policies` SET `series` = ?, `number` = ?, `end_date` = ? WHERE `_id` = ?");
            _stmt.bindString(1, policy.getSeries());
            _stmt.bindString(2, policy.getNumber());
            final Long _end = policy.getExpirationDate();
            // A null end date is stored as empty text, the same form formatDate writes, and both
            // date parsers turn it back into null.
            _stmt.bindString(3, _end == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(_end)));
            // Rows match on _id; an id not in the table changes nothing, and the Completable still
            // completes.
            _stmt.bindLong(4, policy.getId());
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
                // Closed after endTransaction on every path, whether the update succeeded or
                // threw.
                __close(_stmt);
            }
        });
    }

    @Override
    public Completable deleteById(final long id) {
        return Completable.fromAction(() -> {
            // Deleting an id that has no row changes nothing and completes normally.
            final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM `policies` WHERE `_id` = ?");
            _stmt.bindLong(1, id);
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
                __close(_stmt);
            }
        });
    }

    @Override
    public Observable<List<GalmelorPolicyEntity>> observeByTransportId(final long transportId) {
        // The query re-runs on subscribe and after any change to policies, whatever the transport,
        // so writes for other transports also re-emit this list; false means the read is not
        // wrapped in a transaction.
        return RxRoom.<List<GalmelorPolicyEntity>>createFlowable(__db, false, new String[] {"policies"}, () -> {
            // Acquired and released inside each run, so every emission uses a fresh pooled query.
            final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM policies WHERE transport_id = ?", 1);
            _statement.bindLong(1, transportId);
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                final int _cursorIndexOfTransportId = CursorUtil.getColumnIndexOrThrow(_cursor, "transport_id");
                final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                final int _cursorIndexOfSeries = CursorUtil.getColumnIndexOrThrow(_cursor, "series");
                final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                final int _cursorIndexOfBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "begin_date");
                final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
                final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
                final int _cursorIndexOfCompanyLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "company_logo_url");
                final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
                final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
                final int _cursorIndexOfRsaId = CursorUtil.getColumnIndexOrThrow(_cursor, "rsa_id");
                final List<GalmelorPolicyEntity> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    // Parsed once per row and passed for both URL arguments.
                    final String _tmpImageUrl = __firstImageUrl(_cursor.getString(_cursorIndexOfImages));
                    // status: NULL or 0 give null and any other integer gives its decimal text, so
                    // 3 gives "3"; a NULL rsa_id stays null, and empty company_name text becomes
                    // null.
                    _result.add(new GalmelorPolicyEntity(
                            _cursor.getLong(_cursorIndexOfId),
                            _cursor.getLong(_cursorIndexOfTransportId),
                            _cursor.isNull(_cursorIndexOfRsaId) ? null : _cursor.getLong(_cursorIndexOfRsaId),
                            _cursor.isNull(_cursorIndexOfStatus) || _cursor.getInt(_cursorIndexOfStatus) == 0 ? null : String.valueOf(_cursor.getInt(_cursorIndexOfStatus)),
                            _cursor.getString(_cursorIndexOfSource),
                            _cursor.getString(_cursorIndexOfSeries),
                            _cursor.getString(_cursorIndexOfNumber),
                            __parseDate(_cursor.getString(_cursorIndexOfBeginDate)),
                            __parseDate(_cursor.getString(_cursorIndexOfEndDate)),
                            _cursor.getString(_cursorIndexOfCompanyName).isEmpty() ? null : _cursor.getString(_cursorIndexOfCompanyName),
                            _cursor.getString(_cursorIndexOfCompanyLogoUrl),
                            _tmpImageUrl,
                            _tmpImageUrl));
                }
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        }).toObservable();
    }

    /**
     * Turns yyyy-MM-dd text into epoch milliseconds at local midnight in the device's default time
     * zone. Null or empty text returns null, and so does unparsable text such as "abc", whose
     * ParseException is caught.
     */
    private static Long __parseDate(final String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            final Date _date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(value);
            return _date == null ? null : _date.getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Returns the first non-empty url found in the JSON array text, or null.
     */
    private static String __firstImageUrl(final String images) {
        if (images == null || images.isEmpty()) {
            return null;
        }
        try {
            final JSONArray _array = new JSONArray(images);
            for (int i = 0; i < _array.length(); i++) {
                final JSONObject _image = _array.optJSONObject(i);
                // Entries that are not objects, or whose url is missing or empty, are skipped: [5,
                // {"url":""}, {"url":"b"}] gives b.
                final String _url = _image == null ? "" : _image.optString("url", "");
                if (!_url.isEmpty()) {
                    return _url;
                }
            }
            // An array with no usable entry gives null. That includes the [] that insertPolicies
            // writes when there is no preview.
            return null;
        } catch (JSONException e) {
            // Text that is not a JSON array gives null instead of failing the query.
            return null;
        }
    }

    @Override
    public Single<GalmelorPolicyEntity> getById(final long id) {
        return Single.fromCallable(() -> {
            final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                    "SELECT `_id`, `transport_id`, `series`, `number`, `begin_date`, `end_date`, `status`, `company_name`, `company_logo_url`, `images`, `source`, `rsa_id` FROM `policies` WHERE `_id` = ?", 1);
            _statement.bindLong(1, id);
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // When no row matches, the thrown exception ends the Single with onError instead
                // of a value.
                if (!_cursor.moveToFirst()) {
                    throw new IllegalStateException("No policy with id " + id);
                }
                // Applies the same status, rsa_id, date and image conversions as
                // observeByTransportId, and also maps a NULL company_name to null.
                return new GalmelorPolicyEntity(
                        _cursor.getLong(0),
                        _cursor.getLong(1),
                        _cursor.isNull(11) ? null : _cursor.getLong(11),
                        _cursor.isNull(6) || _cursor.getInt(6) == 0 ? null : String.valueOf(_cursor.getInt(6)),
                        _cursor.getString(10),
                        _cursor.getString(2),
                        _cursor.getString(3),
                        parseDate(_cursor.getString(4)),
                        parseDate(_cursor.getString(5)),
                        _cursor.isNull(7) || _cursor.getString(7).isEmpty() ? null : _cursor.getString(7),
                        _cursor.getString(8),
                        __firstImageUrl(_cursor.getString(9)),
                        __firstImageUrl(_cursor.getString(9)));
            } finally {
                _cursor.close();
                _statement.release();
            }
        });
    }

    /**
     * Same conversion and null rules as __parseDate.
     */
    private static Long parseDate(final String date) {
        if (date == null || date.isEmpty()) return null;
        try {
            final Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
            return parsed == null ? null : parsed.getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    @Override
    public void clearTransport(final long transportId) {
        // Runs on the calling thread with no transaction of its own, so it commits alone unless
        // the caller already holds one.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM `policies` WHERE `transport_id` = ?");
        try {
            _stmt.bindLong(1, transportId);
            _stmt.executeUpdateDelete();
        } finally {
            __close(_stmt);
        }
    }

    /** A policy with no id (0) gets the next free one; a missing date or company is stored empty. */
    @Override
    public void insertPolicies(final List<GalmelorPolicyEntity> items) {
        // Called on the calling thread with no transaction of its own, so outside a caller's
        // transaction each row commits separately. An empty list inserts nothing.
        final SupportSQLiteStatement _stmt = __db.compileStatement("INSERT OR REPLACE INTO `policies` (`_id`,`transport_id`,`series`,`number`,`begin_date`,`end_date`,`status`,`company_name`,`company_logo_url`,`images`,`source`,`rsa_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)");
        try {
            for (final GalmelorPolicyEntity item : items) {
                // One compiled statement serves every item; each bind overwrites the previous
                // item's value before executeInsert.
                _stmt.bindLong(1, item.getId());
                _stmt.bindLong(2, item.getTransportId());
                _stmt.bindString(3, item.getSeries());
                _stmt.bindString(4, item.getNumber());
                // formatDate turns a null date into empty text, which the readers map back to
                // null.
                _stmt.bindString(5, formatDate(item.getStartDate()));
                _stmt.bindString(6, formatDate(item.getExpirationDate()));
                // Only presence is stored: a null status writes 0 and any other value writes 1,
                // and the readers turn 0 back into null.
                _stmt.bindLong(7, item.getStatus() == null ? 0 : 1);
                _stmt.bindString(8, item.getCompanyName() == null ? "" : item.getCompanyName());
                _stmt.bindString(9, item.getCompanyLogoUrl() == null ? "" : item.getCompanyLogoUrl());
                // The preview becomes a one-element JSON array, and JSONObject.quote escapes it:
                // a"b is stored as [{"url":"a\"b"}], which __firstImageUrl reads back as a"b.
                _stmt.bindString(10, item.getPreviewUrl() == null ? "[]" : "[{\"url\":" + JSONObject.quote(item.getPreviewUrl()) + "}]");
                _stmt.bindString(11, item.getSource());
                // rsa_id stays SQL NULL when absent, so the isNull checks in the readers return
                // null.
                if (item.getRsaId() == null) _stmt.bindNull(12); else _stmt.bindLong(12, item.getRsaId());
                _stmt.executeInsert();
            }
        } finally {
            __close(_stmt);
        }
    }

    @Override
    public void refreshPolicies(final long transportId, @NonNull final List<GalmelorPolicyEntity> items) {
        // All writes made by the base refresh commit together. If the refresh throws,
        // endTransaction runs without setTransactionSuccessful and rolls them all back.
        __db.beginTransaction();
        try {
            super.refreshPolicies(transportId, items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Cuts the milliseconds to the calendar day in the default time zone, dropping the time of
     * day; null gives empty text.
     */
    private static String formatDate(final Long date) {
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(date));
    }

    /**
     * close is declared to throw IOException. The exception is ignored so that a failed close
     * never replaces the outcome of the statement it follows.
     */
    private static void __close(final SupportSQLiteStatement stmt) {
        try {
            stmt.close();
        } catch (IOException ignored) {
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are registered; dates and images are converted by hand in this class.
        return Collections.emptyList();
    }
}
