/*
 * Stand-in for androidx.room.rxjava3.EmptyResultSetException of room-rxjava3, which no registry
 * here serves: thrown by generated DAO code when a Single query finds no row.
 */
package androidx.room.rxjava3;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
