/*
 * Handler that passes exceptions to ParsingErrors.logParsingError, a debug-log write; the message
 * variant comes back through delegateHandle to this handle.
 */
package app.parsing;

public final class DefaultErrorHandler implements ErrorHandler {
    @Override // app.parsing.ErrorHandler
    public final void handle(Exception exc) {
        ParsingErrors.logParsingError(exc);
    }

    @Override // app.parsing.ErrorHandler
    public void handleWithMessage(Exception exc, String str) {
        ParsingErrors.delegateHandle(this, exc, str);
    }
}
