/*
 * Declares no members, so any class can implement it.
 */
package logging;

public interface Logger {
}
