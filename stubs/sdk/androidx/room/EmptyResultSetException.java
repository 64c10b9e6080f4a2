/*
 * Stand-in for androidx.room.EmptyResultSetException of room-rxjava2, which no registry here
 * serves: thrown by generated DAO code when a Single query finds no row.
 */
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
