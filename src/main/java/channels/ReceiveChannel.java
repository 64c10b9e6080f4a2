/*
 * Receiving half of a channel; receive and receiveOrNull take a Continuation, so they may suspend
 * before returning a value.
 */
package channels;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.channels.ChannelIterator;
import kotlinx.coroutines.selects.SelectClause1;

public interface ReceiveChannel {

    void cancel(CancellationException cause);

    SelectClause1 onReceive();

    Object poll();

    ChannelIterator iterator();


    Object receive(Continuation continuation);


    Object receiveOrNull(Continuation continuation);
}
