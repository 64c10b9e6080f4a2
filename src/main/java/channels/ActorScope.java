/*
 * Combines L_2 with sending and exposes the send side through channel().
 */
package channels;

import U6.L_2;

public interface ActorScope extends L_2, SendChannel {
    SendChannel channel();
}
