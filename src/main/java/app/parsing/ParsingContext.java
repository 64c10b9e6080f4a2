/*
 * What a parser is given: an error handler and a logger.
 */
package app.parsing;

import logging.Logger;

public interface ParsingContext {
    ErrorHandler getErrorHandler();

    Logger getLogger();
}
