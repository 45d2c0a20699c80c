/*
 * Keeps ShortProperty's conversion and lists VALUE_NULLABLE as excluded; when the resolved tags
 * lack it, null fails setValue's nullability check.
 */
package com.dormetia.propertyeditor.baseeditors;

import com.dormetia.propertyeditor.types.EditorTags;
import com.dormetia.propertyeditor.types.Selection;

@EditorTags(exclude = EditorTags.Tag.VALUE_NULLABLE)
public class PrimitiveShortProperty extends ShortProperty {
    public PrimitiveShortProperty(String name, Class<Short> type, Selection selection) {
        super(name, type, selection);
    }
}
