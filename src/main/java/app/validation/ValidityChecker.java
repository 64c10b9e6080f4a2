/*
 * Combines FeedWidget and ValidityListener into one type with no added members.
 */
package app.validation;

public interface ValidityChecker extends FeedWidget, ValidityListener {
}
