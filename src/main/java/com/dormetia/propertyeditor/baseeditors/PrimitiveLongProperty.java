/*
 * Keeps LongProperty's conversion and lists VALUE_NULLABLE as excluded; when the resolved tags
 * lack it, null fails setValue's nullability check.
 */
package com.dormetia.propertyeditor.baseeditors;

import com.dormetia.propertyeditor.types.EditorTags;
import com.dormetia.propertyeditor.types.Selection;

@EditorTags(exclude = EditorTags.Tag.VALUE_NULLABLE)
public class PrimitiveLongProperty extends LongProperty {
    public PrimitiveLongProperty(String name, Class<Long> type, Selection selection) {
        super(name, type, selection);
    }
}
