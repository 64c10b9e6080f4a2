/*
 * Chooses a channel implementation from capacity and overflow policy: b_2 when senders suspend on
 * a full buffer or the buffer is unbounded, o_2 when overflow drops a value. The capacities -2,
 * -1, 0 and Integer.MAX_VALUE are handled as special cases, and any other value is used as the
 * buffer size.
 */
package channels;

import W6.b_2;
import W6.d_2;
import W6.o_2;

import kotlin.jvm.functions.Function1;

public abstract class ChannelFactory {

    /**
     * Creates a channel for given [capacity], [onBufferOverflow], and [onUndeliveredElement].
     */
    public static final d_2 create(int capacity, BufferOverflow onBufferOverflow, Function1 onUndeliveredElement) {
        d_2 channel;
        // -2: default capacity
        if (capacity != -2) {
            // -1: conflated
            if (capacity != -1) {
                // Zero capacity keeps b_2(0) for SUSPEND, but a dropping policy gets a one-slot
                // o_2 instead, e.g. (0, DROP_LATEST) becomes o_2(1, DROP_LATEST).
                if (capacity != 0) {
                    if (capacity != Integer.MAX_VALUE) {
                        channel = (onBufferOverflow == BufferOverflow.SUSPEND) ? new b_2(capacity, onUndeliveredElement) :
                                new o_2(capacity, onBufferOverflow, onUndeliveredElement);
                    } else {
                        // onBufferOverflow is ignored here: an unbounded request always yields
                        // b_2.
                        channel = new b_2(Integer.MAX_VALUE, onUndeliveredElement);
                    }
                } else {
                    channel = (onBufferOverflow == BufferOverflow.SUSPEND) ? new b_2(0, onUndeliveredElement) :
                            new o_2(1, onBufferOverflow, onUndeliveredElement);
                }
            } else {
                // Conflated capacity is fixed to a one-slot DROP_OLDEST buffer, so any policy
                // other than SUSPEND is rejected.
                if (onBufferOverflow != BufferOverflow.SUSPEND) {
                    String message = "CONFLATED capacity cannot be used with non-default onBufferOverflow";
                    throw (new IllegalArgumentException(message.toString()));
                }

                channel = new o_2(1, BufferOverflow.DROP_OLDEST, onUndeliveredElement);
            }
        } else {
            channel = (onBufferOverflow == BufferOverflow.SUSPEND) ? new b_2(d_2.A1.a(),
                    onUndeliveredElement) : new o_2(1, onBufferOverflow, onUndeliveredElement);
        }

        return channel;
    }

    /**
     * Calls [create] with default arguments for the parameters whose bit is set in [mask].
     */
    public static d_2 create$default(int capacity, BufferOverflow onBufferOverflow, Function1 onUndeliveredElement,
                                     int mask, Object marker) {
        // Each mask bit restores one default: bit 1 sets capacity 0, bit 2 sets SUSPEND and bit 4
        // clears the handler, e.g. mask 3 gives create(0, SUSPEND, handler).
        return create((mask & 1) != 0 ? 0 : capacity,
                (mask & 2) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow,
                (mask & 4) != 0 ? null : onUndeliveredElement);
    }


}
