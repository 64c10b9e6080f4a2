/*
 * Marker interface with no members, used as a common type for parse results.
 */
package app.parsing;

public interface ParseResult {
}
