package com.dormetia.propertyeditor.types;

/**
 * Editor of one property shared by all objects of a selection.
 *
 * @param <T> property type
 */
public interface PropertyEditor<T> {

    String propertyName();

    Class<T> propertyType();

    boolean isReadOnly();

    /**
     * True when the property has the same value on every selected object.
     */
    boolean allEquals();

    T getValueAt(int index);

    /**
     * The value on the object at index, as text.
     */
    String getAt(int index);

    /**
     * Writes the value to every selected object.
     */
    void setValue(T value);

    /**
     * Parses the text, then writes it as setValue does.
     */
    void set(String value);

}
