/*
 * Keeps IntegerProperty's conversion and lists VALUE_NULLABLE as excluded in @EditorTags; when the
 * resolved tags lack it, null fails setValue's nullability check.
 */
package com.dormetia.propertyeditor.baseeditors;

import com.dormetia.propertyeditor.types.EditorTags;
import com.dormetia.propertyeditor.types.Selection;

@EditorTags(exclude = EditorTags.Tag.VALUE_NULLABLE)
public class PrimitiveIntegerProperty extends IntegerProperty {
    public PrimitiveIntegerProperty(String name, Class<Integer> type, Selection selection) {
        super(name, type, selection);
    }
}
