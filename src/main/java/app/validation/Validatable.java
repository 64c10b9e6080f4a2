package app.validation;

/**
 * An interface for entities that can be validated.
 */
public interface Validatable {
    /**
     * Returns true, if data is valid, otherwise false.
     */
    boolean isValid();
}
