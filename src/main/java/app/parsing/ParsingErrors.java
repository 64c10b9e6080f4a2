/*
 * Static helpers behind the two error handlers. delegateHandle hands the exception to the given
 * handler's handle. The two log methods write through ReleaseLog or DebugLog, and only while that
 * log reports itself enabled.
 */
package app.parsing;

import log.DebugLog;
import log.ReleaseLog;

public abstract class ParsingErrors {

    public static void delegateHandle(ErrorHandler errorHandler, Exception exc, String str) {
        errorHandler.handle(exc);
    }

    public static void logError(Exception exc) {
        if (ReleaseLog.isEnabled()) {
            // Uses the exception's own message as the log text, which may be null.
            ReleaseLog.error(exc.getMessage(), exc);
        }
    }

    public static void logParsingError(Exception exc) {
        if (DebugLog.isEnabled()) {
            DebugLog.error("ParsingErrorLogger", "An error occurred during parsing process", exc);
        }
    }

    static {
        // Reading the field forces ErrorHandler to be initialized
        ErrorHandler handler = ErrorHandler.DEFAULT;
    }
}
