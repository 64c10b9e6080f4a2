/*
 * A NoSuchElementException subtype that carries only a caller-supplied message.
 */
package channels;

import java.util.NoSuchElementException;

public final class ClosedReceiveException extends NoSuchElementException {

    public ClosedReceiveException(String message) {
        super(message);
    }

}
