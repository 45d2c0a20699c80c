package com.dormetia.propertyeditor.types.exceptions;

/**
 * Thrown when trying to set null value to a property that doesn't allow null values
 */
public class NullValueIsNotAllowed extends RuntimeException {
}
