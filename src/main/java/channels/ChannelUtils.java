/*
 * Cancels a consumed receive channel: a CancellationException cause is passed on as is, any other
 * cause is wrapped by l0_2.a with a fixed message, and no cause passes null.
 */
package channels;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.ExceptionsKt;

abstract class ChannelUtils {

    public static final void cancelConsumed(ReceiveChannel $this$cancelConsumed, Throwable cause) {
        CancellationException exception = null;
        if (cause != null) {
            if (cause instanceof CancellationException) {
                exception = (CancellationException) cause;
            }

            if (exception == null) {
                exception = ExceptionsKt.CancellationException("Channel was consumed, consumer had failed", cause);
            }
        }

        $this$cancelConsumed.cancel(exception);
    }
}
