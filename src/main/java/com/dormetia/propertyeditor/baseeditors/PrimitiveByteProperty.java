/*
 * Keeps ByteProperty's conversion and lists VALUE_NULLABLE as excluded; when the resolved tags
 * lack it, null fails setValue's nullability check.
 */
package com.dormetia.propertyeditor.baseeditors;

import com.dormetia.propertyeditor.types.EditorTags;
import com.dormetia.propertyeditor.types.Selection;

@EditorTags(exclude = EditorTags.Tag.VALUE_NULLABLE)
public class PrimitiveByteProperty extends ByteProperty{
    public PrimitiveByteProperty(String name, Class<Byte> type, Selection selection) {
        super(name, type, selection);
    }
}
