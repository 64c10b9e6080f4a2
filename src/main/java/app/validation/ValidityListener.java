/*
 * An empty Java interface with no methods to implement.
 */
package app.validation;

public interface ValidityListener {
}
