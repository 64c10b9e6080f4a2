/*
 * Handler that passes exceptions to ParsingErrors.logError; the message variant comes back through
 * delegateHandle to this handle.
 */
package app.parsing;

public final class CrashlyticsErrorHandler implements ErrorHandler {
    @Override // app.parsing.ErrorHandler
    public final void handle(Exception exc) {
        ParsingErrors.logError(exc);
    }

    @Override // app.parsing.ErrorHandler
    public void handleWithMessage(Exception exc, String str) {
        ParsingErrors.delegateHandle(this, exc, str);
    }
}
