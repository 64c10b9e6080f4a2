/*
 * Static methods that pass their arguments unchanged to matching static methods on CoroutineImpl
 * and return the result. They cover creating a coroutine with or without a receiver, interception,
 * and unintercepted start or call. The class keeps no state of its own, and getCoroutineSuspended
 * returns the COROUTINE_SUSPENDED constant through SuspendedHolder.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class CoroutineIntrinsics extends SuspendedHolder {
    public static Continuation createCoroutine(Function1 function1, Continuation completion) {
        return CoroutineImpl.createUnintercepted(function1, completion);
    }

    public static Continuation createCoroutineWithReceiver(Function2 function2, Object receiver, Continuation completion) {
        return CoroutineImpl.createUninterceptedWithReceiver(function2, receiver, completion);
    }

    public static Continuation intercepted(Continuation continuation) {
        return CoroutineImpl.intercept(continuation);
    }

    public static Object startCoroutineUninterceptedOrReturn(Function3 onItemSnapListener, Object receiver, Object completion, Continuation continuation) {
        return CoroutineImpl.startUninterceptedOrReturn(onItemSnapListener, receiver, completion, continuation);
    }

    public static Object callCoroutineUninterceptedOrReturn(Function2 function2, Object receiver, Continuation continuation) {
        return CoroutineImpl.invokeUninterceptedOrReturn(function2, receiver, continuation);
    }

    /**
     * Returns the same enum constant on every call, so a result can be compared to it by identity.
     */
    public static Object getCoroutineSuspended() {
        return SuspendedHolder.getCoroutineSuspended();
    }
}
