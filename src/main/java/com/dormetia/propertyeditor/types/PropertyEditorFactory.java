package com.dormetia.propertyeditor.types;

/**
 * Common property editor factory. Used interface to create property editor and based on input values.
 *
 * @param <T> type of editor to build
 */
public interface PropertyEditorFactory<T> {

    /**
     * @param propName        property name
     * @param propType        property type
     * @param argumentBeans   argument beans to build editors.
     * @return property editor
     */
    PropertyEditor<T> newPropertyEditor(String propName, Class<T> propType, Selection argumentBeans);

}
