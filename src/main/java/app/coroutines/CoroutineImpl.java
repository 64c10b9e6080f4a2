/*
 * Static Java bridges to the kotlin.coroutines intrinsics. They create a coroutine from a suspend
 * function without a dispatcher, wrap a continuation with its interceptor, and start a suspend
 * function in the caller's stack frame.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

class CoroutineImpl {

    public static Continuation createUnintercepted(Function1 function1, Continuation completion) {
        return IntrinsicsKt.createCoroutineUnintercepted(function1, completion);
    }

    public static Continuation createUninterceptedWithReceiver(Function2 function2, Object receiver, Continuation completion) {
        return IntrinsicsKt.createCoroutineUnintercepted(function2, receiver, completion);
    }

    public static Continuation intercept(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }

    public static Object startUninterceptedOrReturn(Function3 function3, Object receiver, Object param, Continuation completion) {
        // A compiled suspend lambda extends BaseContinuationImpl and can be invoked directly with
        // the completion. Any other function object is first wrapped so it gets a continuation.
        // The result is either a value or the suspension marker.
        return function3 instanceof BaseContinuationImpl
                ? function3.invoke(receiver, param, completion)
                : IntrinsicsKt.wrapWithContinuationImpl(function3, receiver, param, completion);
    }

    public static Object invokeUninterceptedOrReturn(Function2 function2, Object receiver, Continuation completion) {
        return function2 instanceof BaseContinuationImpl
                ? function2.invoke(receiver, completion)
                : IntrinsicsKt.wrapWithContinuationImpl(function2, receiver, completion);
    }
}
