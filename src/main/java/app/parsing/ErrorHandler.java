/*
 * Exception-handling contract with shared instances: DEFAULT uses the debug log, REPORTING the
 * release log.
 */
package app.parsing;

public interface ErrorHandler {
    ErrorHandler DEFAULT = new DefaultErrorHandler();
    ErrorHandler REPORTING = new CrashlyticsErrorHandler();

    void handle(Exception exc);

    void handleWithMessage(Exception exc, String str);
}
