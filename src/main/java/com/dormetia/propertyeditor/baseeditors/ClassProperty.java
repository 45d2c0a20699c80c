package com.dormetia.propertyeditor.baseeditors;

import com.dormetia.propertyeditor.types.EditorTags;
import com.dormetia.propertyeditor.types.Selection;

import static com.dormetia.propertyeditor.utils.CommonUtils.wrapFunc;

/**
 * The text form is the class name; set loads the class of that name.
 */
@EditorTags(include = EditorTags.Tag.VALUE_NULLABLE)
public class ClassProperty extends DefaultPropertyEditor<Class> {
    public ClassProperty(String name, Class<Class> type, Selection selection) {
        super(name, type, selection);
    }

    @Override
    public String getAt(int index) {
        Class valueAt = getValueAt(index);
        return valueAt != null ? valueAt.getName() : null;
    }

    @Override
    public void set(String value) {
        // An unknown name throws IllegalArgumentException, as a bad number does in the number editors.
        setValue(value != null
                ? wrapFunc(() -> Class.forName(value), IllegalArgumentException::new) : null);
    }
}
