/*
 * Reads, inserts and updates rows of the transport_owner table through Room, converting each row
 * to and from a TransportOwner. The constructor builds two statement adapters on the given
 * database. insertOwners and updateOwners hand a list to those adapters inside one transaction run
 * by CoroutinesRoom. observeOwners builds a one-shot Rx Single that queries by transport id and
 * maps the cursor. All three methods share the database field, and the constructor creates both
 * adapters before either write method can run.
 */
package transport;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Single;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class TransportOwnerDao extends TransportRepository {
    private final RoomDatabase database;
    /**
     * Prepares the INSERT statement once and binds each owner in turn; because of OR IGNORE, a row
     * that hits a constraint conflict is skipped instead of failing the batch.
     */
    private final EntityInsertionAdapter<TransportOwner> ownerInsertionAdapter;
    private final EntityDeletionOrUpdateAdapter<TransportOwner> ownerUpdateAdapter;

    public TransportOwnerDao(RoomDatabase database) {
        this.database = database;
        ownerInsertionAdapter = new EntityInsertionAdapter<TransportOwner>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `transport_owner` (`_id`,`transport_id`,`surname`,`name`,`patronymic`,`address`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, TransportOwner owner) {
                // Indexes 1 to 6 follow the column order in the INSERT text, so reordering one
                // side without the other writes values into the wrong columns.
                statement.bindLong(1, owner.getId());
                statement.bindLong(2, owner.getTransportId());
                statement.bindString(3, owner.getSurname());
                statement.bindString(4, owner.getName());
                statement.bindString(5, owner.getPatronymic());
                statement.bindString(6, owner.getAddress());
            }
        };
        // The update rewrites every column, including _id, on the row whose _id matches the
        // owner's current id; with OR ABORT, a constraint violation throws and undoes the
        // statement.
        ownerUpdateAdapter = new EntityDeletionOrUpdateAdapter<TransportOwner>(database) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `transport_owner` SET `_id` = ?,`transport_id` = ?,`surname` = ?,`name` = ?,`patronymic` = ?,`address` = ? WHERE `_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, TransportOwner owner) {
                statement.bindLong(1, owner.getId());
                statement.bindLong(2, owner.getTransportId());
                statement.bindString(3, owner.getSurname());
                statement.bindString(4, owner.getName());
                statement.bindString(5, owner.getPatronymic());
                statement.bindString(6, owner.getAddress());
                // id for the WHERE clause
                statement.bindLong(7, owner.getId());
            }
        };
    }

    public static List<Class<?>> noOwners() {
        return Collections.emptyList();
    }

    @Override
    public Single<List<TransportOwner>> observeOwners(long transportId) {
        // The statement is acquired and bound when observeOwners is called, not on subscription,
        // so every subscriber to the returned Single runs this same bound query against the table
        // as it is at that moment.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transport_owner WHERE transport_id = ?", 1);
        query.bindLong(1, transportId);
        // Each subscription runs the callable once and emits one list, so later table changes are
        // not pushed and callers must subscribe again to see them; when no row matches, the result
        // is an empty list, not an error.
        return RxRoom.createSingle(new Callable<List<TransportOwner>>() {
            @Override
            public List<TransportOwner> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                List<TransportOwner> owners;
                try {
                    // Column positions are looked up by name once, before the loop; a missing
                    // column throws, and the finally block still closes the cursor.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int transportIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "transport_id");
                    int surnameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "surname");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int patronymicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "patronymic");
                    int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
                    // getCount sizes the list up front so it never has to grow while rows are
                    // added.
                    owners = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long ownerTransportId = cursor.getLong(transportIdIndex);
                        String surname = cursor.getString(surnameIndex);
                        String name = cursor.getString(nameIndex);
                        String patronymic = cursor.getString(patronymicIndex);
                        String address = cursor.getString(addressIndex);
                        owners.add(new TransportOwner(id, ownerTransportId, surname, name, patronymic, address));
                    }
                } finally {
                    cursor.close();
                }
                return owners;
            }

            // the query is released once the callable is collected
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Object insertOwners(final List<TransportOwner> owners, Continuation<? super List<Long>> continuation) {
        // The explicit begin/end pair below makes the whole list one transaction, so an exception
        // part way through rolls back the rows already inserted.
        return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                database.beginTransaction();
                List<Long> ids;
                try {
                    // The returned ids match owners by position, and an owner skipped by OR IGNORE
                    // gets -1. For example, inserting two owners where only the first conflicts
                    // gives -1 first and the new row id second.
                    ids = ownerInsertionAdapter.insertAndReturnIdsList(owners);
                    // Marking success before endTransaction is what commits; if the adapter
                    // throws, this line is skipped and endTransaction rolls back.
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return ids;
            }
        }, continuation);
    }

    @Override
    public Object updateOwners(final List<TransportOwner> owners, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // An owner whose _id matches no row is left out without error, and the
                    // changed-row count from handleMultiple is discarded, so callers cannot tell
                    // how many rows changed.
                    ownerUpdateAdapter.handleMultiple(owners);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
