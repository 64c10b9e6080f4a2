/*
 * Chooses a channel implementation from capacity and overflow policy: b_2 when senders suspend on
 * a full buffer or the buffer is unbounded, o_2 when overflow drops a value. The capacities -2,
 * -1, 0 and Integer.MAX_VALUE are handled as special cases, and any other value is used as the
 * buffer size.
 */
package channels;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ConflatedBufferedChannel;

public abstract class ChannelFactory {

    /**
     * Creates a channel for given [capacity], [onBufferOverflow], and [onUndeliveredElement].
     */
    public static final Channel create(int capacity, BufferOverflow onBufferOverflow, Function1 onUndeliveredElement) {
        Channel channel;
        // -2: default capacity
        if (capacity != -2) {
            // -1: conflated
            if (capacity != -1) {
                // Zero capacity keeps b_2(0) for SUSPEND, but a dropping policy gets a one-slot
                // o_2 instead, e.g. (0, DROP_LATEST) becomes o_2(1, DROP_LATEST).
                if (capacity != 0) {
                    if (capacity != Integer.MAX_VALUE) {
                        channel = (onBufferOverflow == BufferOverflow.SUSPEND) ? new BufferedChannel(capacity, onUndeliveredElement) :
                                new ConflatedBufferedChannel(capacity, onBufferOverflow, onUndeliveredElement);
                    } else {
                        // onBufferOverflow is ignored here: an unbounded request always yields
                        // b_2.
                        channel = new BufferedChannel(Integer.MAX_VALUE, onUndeliveredElement);
                    }
                } else {
                    channel = (onBufferOverflow == BufferOverflow.SUSPEND) ? new BufferedChannel(0, onUndeliveredElement) :
                            new ConflatedBufferedChannel(1, onBufferOverflow, onUndeliveredElement);
                }
            } else {
                // Conflated capacity is fixed to a one-slot DROP_OLDEST buffer, so any policy
                // other than SUSPEND is rejected.
                if (onBufferOverflow != BufferOverflow.SUSPEND) {
                    String message = "CONFLATED capacity cannot be used with non-default onBufferOverflow";
                    throw (new IllegalArgumentException(message.toString()));
                }

                channel = new ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST, onUndeliveredElement);
            }
        } else {
            channel = (onBufferOverflow == BufferOverflow.SUSPEND) ? new BufferedChannel(Channel.Factory.getCHANNEL_DEFAULT_CAPACITY$kotlinx_coroutines_core(),
                    onUndeliveredElement) : new ConflatedBufferedChannel(1, onBufferOverflow, onUndeliveredElement);
        }

        return channel;
    }

    /**
     * Calls [create] with default arguments for the parameters whose bit is set in [mask].
     */
    public static Channel create$default(int capacity, BufferOverflow onBufferOverflow, Function1 onUndeliveredElement,
                                     int mask, Object marker) {
        // Each mask bit restores one default: bit 1 sets capacity 0, bit 2 sets SUSPEND and bit 4
        // clears the handler, e.g. mask 3 gives create(0, SUSPEND, handler).
        return create((mask & 1) != 0 ? 0 : capacity,
                (mask & 2) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow,
                (mask & 4) != 0 ? null : onUndeliveredElement);
    }


}
