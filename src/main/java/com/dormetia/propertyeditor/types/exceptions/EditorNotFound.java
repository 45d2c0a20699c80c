package com.dormetia.propertyeditor.types.exceptions;

/**
 * Thrown if editor was not found.
 */
public class EditorNotFound extends RuntimeException {
}
