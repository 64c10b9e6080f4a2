/*
 * Handles a ScreenId asynchronously through a Kotlin Continuation, returning an untyped Object.
 */
package app.navigation;

import kotlin.coroutines.Continuation;

public interface ScreenHandler {

    Object handleScreen(final ScreenId screenId, final Continuation continuation);
}
