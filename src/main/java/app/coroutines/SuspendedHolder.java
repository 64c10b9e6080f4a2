/*
 * Subclass of CoroutineImpl whose static getter returns CoroutineSingletons.COROUTINE_SUSPENDED.
 */
package app.coroutines;

class SuspendedHolder extends CoroutineImpl {
    public SuspendedHolder() {
    }

    public static Object getCoroutineSuspended() {
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
