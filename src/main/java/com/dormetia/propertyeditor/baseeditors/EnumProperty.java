package com.dormetia.propertyeditor.baseeditors;

import com.dormetia.propertyeditor.types.EditorTags;
import com.dormetia.propertyeditor.types.Selection;

/**
 * Serves every enum; the property type is the concrete enum class. The text form is the
 * constant's name.
 */
@EditorTags(include = EditorTags.Tag.VALUE_NULLABLE)
public class EnumProperty extends DefaultPropertyEditor<Enum> {
    public EnumProperty(String name, Class<Enum> type, Selection selection) {
        super(name, type, selection);
    }

    @Override
    public String getAt(int index) {
        Enum valueAt = getValueAt(index);
        return valueAt != null ? valueAt.name() : null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void set(String value) {
        setValue(value != null ? Enum.valueOf(propertyType(), value) : null);
    }
}
