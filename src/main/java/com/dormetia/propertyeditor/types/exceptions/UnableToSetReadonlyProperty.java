package com.dormetia.propertyeditor.types.exceptions;

/**
 * Thrown when trying to set value to readonly property
 */
public class UnableToSetReadonlyProperty extends RuntimeException {
}
