/*
 * Sending half of a channel; DefaultImpls.close fills in an omitted cause before it calls close.
 */
package channels;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface SendChannel {

    Object send(Object element, Continuation continuation);

    boolean isClosedForSend();


    public boolean close(Throwable cause);

    void invokeOnClose(Function1 handler);

    Object offer(Object element);


    abstract class DefaultImpls {

        // Calls close() with the default cause when bit 1 of the mask is set
        public static boolean close(SendChannel $this, Throwable cause, int mask, Object marker) {
            // A non-null marker means a super call with default arguments, which is always
            // rejected.
            if (marker != null) {
                String message = "Super calls with default arguments not supported in this target, function: close";
                throw (new UnsupportedOperationException(message.toString()));
            } else {
                // Bit 1 means cause was omitted, so for example close($this, e, 1, null) ends up
                // calling close(null).
                if ((mask & 1) != 0) {
                    cause = null;
                }
                return $this.close(cause);
            }
        }

    }
}
