/*
 * Room access for profiles: a suspending insert that writes one profile and its documents
 * together, and a suspending read of all profile ids. Both insertion adapters are built once in
 * the constructor and used only by insert, within a single transaction. getAll runs a one-shot
 * query that is cancelled along with its coroutine.
 */
package ru.syredex.android.common.database.profile;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import documentdata.ProfileDocumentEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import profiledata.ProfileEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDao_Impl implements ProfileDao {
    private final RoomDatabase __db;

    // INSERT OR IGNORE: a profile whose _id already exists is skipped silently, so repeating
    // insert with the same id raises no error.
    private final EntityInsertionAdapter<ProfileEntity> __insertionAdapterOfProfileEntity;

    // Same ignore-on-conflict rule for documents, keyed by the row's _id and carrying only the
    // owning profile_id.
    private final EntityInsertionAdapter<ProfileDocumentEntity> __insertionAdapterOfProfileDocumentEntity;

    public ProfileDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfProfileEntity = new EntityInsertionAdapter<ProfileEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `profile` (`_id`) VALUES (?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ProfileEntity entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.__insertionAdapterOfProfileDocumentEntity = new EntityInsertionAdapter<ProfileDocumentEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `document` (`_id`,`profile_id`) VALUES (?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ProfileDocumentEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getProfileId());
            }
        };
    }

    @Override
    public Object insert(final ProfileEntity profile, final List<ProfileDocumentEntity> documents,
            final Continuation<? super Unit> $completion) {
        // The true flag runs the block on Room's transaction executor, or directly inside a
        // transaction the caller already holds.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The profile is written before its documents, in one transaction. If a document
                // insert throws, the profile row rolls back too. An empty documents list writes
                // only the profile.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfProfileEntity.insert(profile);
                    __insertionAdapterOfProfileDocumentEntity.insert(documents);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getAll(final Continuation<? super List<ProfileEntity>> $completion) {
        final String _sql = "SELECT * FROM profile";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Lets a cancelled coroutine abort the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProfileEntity>>() {
            @Override
            @NonNull
            public List<ProfileEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    // Presized to the row count; with no profiles the result is an empty list, not
                    // null.
                    final List<ProfileEntity> _result = new ArrayList<ProfileEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ProfileEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        // Only _id is read, so each returned entity carries nothing but its id.
                        _item = new ProfileEntity(_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The query is released right after the cursor closes because it runs only
                    // once.
                    _statement.release();
                }
            }
        }, $completion);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed: every bound and read column is a long.
        return Collections.emptyList();
    }
}
