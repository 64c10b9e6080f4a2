/*
 * Combines L_2 with sending and exposes the send side through channel().
 */
package channels;

import kotlinx.coroutines.CoroutineScope;

public interface ActorScope extends CoroutineScope, SendChannel {
    SendChannel channel();
}
