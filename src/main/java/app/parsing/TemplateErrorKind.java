/*
 * Categories of failure a template can report, as plain enum constants.
 */
package app.parsing;

public enum TemplateErrorKind {
    MISSING_TEMPLATE,
    MISSING_VALUE,
    MISSING_VARIABLE,
    TYPE_MISMATCH,
    INVALID_VALUE,
    DEPENDENCY_FAILED
}
