/*
 * Edits a Long property as decimal text, with VALUE_NULLABLE included so null may be stored; getAt
 * formats the value at an index, and set parses text before handing it to setValue.
 */
package com.dormetia.propertyeditor.baseeditors;

import com.dormetia.propertyeditor.types.EditorTags;
import com.dormetia.propertyeditor.types.Selection;

@EditorTags(include = EditorTags.Tag.VALUE_NULLABLE)
public class LongProperty extends DefaultPropertyEditor<Long> {
    public LongProperty(String name, Class<Long> type, Selection selection) {
        super(name, type, selection);
    }

    @Override
    public String getAt(int index) {
        Long valueAt = getValueAt(index);
        // For example, 42L becomes "42".
        return valueAt != null ?  ""+valueAt : null;
    }

    @Override
    public void set(String value) {
        // Null text stores null; Long.valueOf throws NumberFormatException for non-numeric text.
        setValue(value != null ? Long.valueOf(value) : null);
    }
}
