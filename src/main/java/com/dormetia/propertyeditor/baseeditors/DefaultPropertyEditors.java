/*
 * Holds a fixed list of editors and answers lookups by a linear scan over it. The typed lookup
 * first finds by name, then keeps the match only if its type is the very Class asked for.
 */
package com.dormetia.propertyeditor.baseeditors;

import com.dormetia.propertyeditor.types.PropertyEditor;
import com.dormetia.propertyeditor.types.PropertyEditors;
import lombok.AllArgsConstructor;

import java.util.List;
import java.util.Optional;

/**
 * The editors of a selection, one per property name.
 */
@AllArgsConstructor
public class DefaultPropertyEditors implements PropertyEditors {
    private final List<PropertyEditor> editors;

    @Override
    @SuppressWarnings("unchecked")
    public <T> Optional<PropertyEditor<T>> findEditor(String propName, Class<T> propType) {
        return findEditor(propName)
                .filter(editor -> editor.propertyType() == propType)
                .map(editor -> (PropertyEditor<T>) editor);
    }

    @Override
    public Optional<PropertyEditor> findEditor(String propName) {
        // The first match wins, so a repeated name hides later editors.
        return editors.stream()
                .filter(editor -> editor.propertyName().equals(propName))
                .findFirst();
    }

    @Override
    public List<PropertyEditor> getEditors() {
        // Returns the held list itself, not a copy.
        return editors;
    }
}
