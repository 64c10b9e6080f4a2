/*
 * Receiving half of a channel; receive and receiveOrNull take a Continuation, so they may suspend
 * before returning a value.
 */
package channels;

import W6.f_2;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;

public interface ReceiveChannel {

    void cancel(CancellationException cause);

    e7.f_2 onReceive();

    Object poll();

    f_2 iterator();


    Object receive(Continuation continuation);


    Object receiveOrNull(Continuation continuation);
}
