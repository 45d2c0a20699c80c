/*
 * Looks up editors by property name, optionally narrowed by type; the getEditor defaults turn an
 * empty lookup into EditorNotFound instead of an Optional.
 */
package com.dormetia.propertyeditor.types;

import com.dormetia.propertyeditor.types.exceptions.EditorNotFound;

import java.util.List;
import java.util.Optional;

public interface PropertyEditors {

    <T> Optional<PropertyEditor<T>> findEditor(String propName, Class<T> propType);

    Optional<PropertyEditor> findEditor(String propName);

    List<PropertyEditor> getEditors();

    /**
     * Returns the found editor or throws EditorNotFound, never an empty result.
     */
    default <T> PropertyEditor<T> getEditor(String propertyName, Class<T> type) throws EditorNotFound {
        return findEditor(propertyName, type).orElseThrow(EditorNotFound::new);
    }

    default PropertyEditor getEditor(String propertyName) throws EditorNotFound {
        return findEditor(propertyName).orElseThrow(EditorNotFound::new);
    }


}
