/*
 * Edits a Short property across a selection as decimal text, with null text and null values mapped
 * to each other.
 */
package com.dormetia.propertyeditor.baseeditors;

import com.dormetia.propertyeditor.types.EditorTags;
import com.dormetia.propertyeditor.types.Selection;

@EditorTags(include = EditorTags.Tag.VALUE_NULLABLE)
public class ShortProperty extends DefaultPropertyEditor<Short> {
    public ShortProperty(String name, Class<Short> type, Selection selection) {
        super(name, type, selection);
    }

    @Override
    public String getAt(int index) {
        Short valueAt = getValueAt(index);
        return valueAt != null ? ""+valueAt : null;
    }

    @Override
    public void set(String value) {
        // Text outside -32768..32767, such as "40000", or text that is not a number throws
        // NumberFormatException.
        setValue(value != null ? Short.valueOf(value) : null);
    }
}
