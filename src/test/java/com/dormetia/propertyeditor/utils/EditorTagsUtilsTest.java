/*
 * Checks how EditorTags annotations combine along a class hierarchy. Tags are resolved from the
 * topmost class down, with each class adding its include and removing its exclude, so a subclass
 * can drop or restore a tag.
 */
package com.dormetia.propertyeditor.utils;

import com.dormetia.propertyeditor.baseeditors.LongProperty;
import com.dormetia.propertyeditor.baseeditors.PrimitiveLongProperty;
import com.dormetia.propertyeditor.types.EditorTags;
import org.junit.jupiter.api.Test;

import java.util.Set;

import static com.dormetia.propertyeditor.types.EditorTags.Tag.READ_ONLY;
import static com.dormetia.propertyeditor.types.EditorTags.Tag.VALUE_NULLABLE;
import static org.junit.jupiter.api.Assertions.*;

class EditorTagsUtilsTest {

    @EditorTags(include = READ_ONLY)
    static class Top {
    }

    @EditorTags(include = VALUE_NULLABLE, exclude = READ_ONLY)
    static class Middle extends Top {
    }

    @EditorTags(include = READ_ONLY)
    static class Bottom extends Middle {
    }

    @Test
    void subclassExcludesWhatItsParentIncludes() {
        assertTrue(EditorTagsUtils.hasTag(LongProperty.class, VALUE_NULLABLE));
        // Expected without VALUE_NULLABLE, unlike LongProperty.
        assertFalse(EditorTagsUtils.hasTag(PrimitiveLongProperty.class, VALUE_NULLABLE));
    }

    @Test
    void tagsResolvedFromTopClassDown() {
        assertEquals(Set.of(VALUE_NULLABLE), EditorTagsUtils.propertyEditorTags(Middle.class));
        // Top adds READ_ONLY, Middle drops it and adds VALUE_NULLABLE, and Bottom adds READ_ONLY
        // back, giving both.
        assertEquals(Set.of(READ_ONLY, VALUE_NULLABLE), EditorTagsUtils.propertyEditorTags(Bottom.class));
    }
}
