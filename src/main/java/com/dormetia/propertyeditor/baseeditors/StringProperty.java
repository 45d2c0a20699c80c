/*
 * String editor whose text form is the value itself, so getAt and set pass straight through to
 * getValueAt and setValue with no parsing, and null stays null both ways.
 */
package com.dormetia.propertyeditor.baseeditors;

import com.dormetia.propertyeditor.types.EditorTags;
import com.dormetia.propertyeditor.types.Selection;

/**
 * The text form is the string itself.
 */
@EditorTags(include = EditorTags.Tag.VALUE_NULLABLE)
public class StringProperty extends DefaultPropertyEditor<String> {
    public StringProperty(String name, Class<String> type, Selection selection) {
        super(name, type, selection);
    }

    @Override
    public String getAt(int index) {
        return getValueAt(index);
    }

    @Override
    public void set(String value) {
        setValue(value);
    }
}
