/*
 * Reads, writes and reports writability of one bean property value.
 */
package com.dormetia.propertyeditor.types;

public interface Value<T> {

    void set(T value);
    T get();

    boolean isReadOnly();

}
