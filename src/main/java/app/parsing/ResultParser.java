/*
 * Turns a JSON object into a ParseResult, given a parsing context.
 */
package app.parsing;

import org.json.JSONObject;

public interface ResultParser {
    ParseResult parse(ParsingContext parsingContext, JSONObject jsonObject);
}
