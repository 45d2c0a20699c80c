package com.dormetia.propertyeditor.types.exceptions;

/**
 * Thrown when property value could not be set
 */
public class UnableToSetValue extends RuntimeException {
    private final Throwable reason;

    /**
     * Wraps the failure of a single element's write, kept as cause.
     */
    public UnableToSetValue(Throwable reason) {
        super(reason);
        this.reason = reason;
    }
}
