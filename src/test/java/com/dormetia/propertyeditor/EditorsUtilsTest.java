/*
 * Tests EditorsUtils.getEditors against small beans built for each case. It covers which
 * properties a selection shares, how editors are found by name and type, and how values are read
 * from and written to every selected object. It also checks the text form each supported type
 * parses and prints, and how getter and setter names map to property names. The selection helper
 * wraps fixed objects as a Selection, and names lists the editors' property names in order.
 */
package com.dormetia.propertyeditor;

import com.dormetia.propertyeditor.types.PropertyEditor;
import com.dormetia.propertyeditor.types.PropertyEditors;
import com.dormetia.propertyeditor.types.Selection;
import com.dormetia.propertyeditor.types.exceptions.EditorNotFound;
import com.dormetia.propertyeditor.types.exceptions.NullValueIsNotAllowed;
import com.dormetia.propertyeditor.types.exceptions.UnableToSetReadonlyProperty;
import com.dormetia.propertyeditor.types.exceptions.UnableToSetValue;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

public class EditorsUtilsTest {

    public enum Kind { A, B }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Item {
        private String name;
        private int count;
        private Integer boxed;
        private double ratio;

        /**
         * A getter with no setter and no field, so Item gains a read-only "id" property.
         */
        public int getId() {
            return 1;
        }
    }

    /** Shares name with Item; its count is a long, and its setName fails. */
    public static class Failing {
        public String getName() {
            return null;
        }

        public void setName(String name) {
            // Throws on every call, so a write across a selection fails at this object.
            throw new IllegalArgumentException(name);
        }

        /**
         * This count is a long where Item's is an int, so the two don't share count.
         */
        public long getCount() {
            return 0;
        }
    }

    /** Has an indexed overload beside its getter. */
    public static class Indexed {
        /**
         * An overload taking an index beside the plain getter; the tag property must come from the
         * no-argument one.
         */
        public String getTag(int index) {
            return "t" + index;
        }

        public String getTag() {
            return "t";
        }
    }

    /**
     * One property per type the text-form tests cover, each primitive beside its boxed form.
     */
    @Data
    public static class AllTypes {
        private String text;
        private Class type;
        private Kind kind;
        private boolean flag;
        private Boolean flagBox;
        private byte tiny;
        private Byte tinyBox;
        private short small;
        private Short smallBox;
        private int number;
        private Integer numberBox;
        private long big;
        private Long bigBox;
    }

    static Selection selection(Object... objects) {
        List<Object> list = Arrays.asList(objects);
        return new Selection() {
            @Override
            public long size() {
                return list.size();
            }

            @Override
            public Iterator<Object> iterator() {
                return list.iterator();
            }
        };
    }

    static List<String> names(PropertyEditors editors) {
        return editors.getEditors().stream().map(PropertyEditor::propertyName).collect(Collectors.toList());
    }

    @Test
    void editorsForSharedPropertiesSortedByName() {
        // Names come out sorted; class comes from getClass, and ratio, a double, gets no editor.
        assertEquals(List.of("boxed", "class", "count", "id", "name"), names(EditorsUtils.getEditors(selection(new Item()))));
        // count is int on Item and long on Failing
        assertEquals(List.of("class", "name"), names(EditorsUtils.getEditors(selection(new Item(), new Failing()))));
        // An empty selection has no properties to share and is expected to throw.
        assertThrows(IllegalStateException.class, () -> EditorsUtils.getEditors(selection()));
    }

    @Test
    void findEditorByNameAndType() {
        PropertyEditors editors = EditorsUtils.getEditors(selection(new Item()));
        assertEquals("count", editors.getEditor("count").propertyName());
        assertEquals(int.class, editors.getEditor("count", int.class).propertyType());
        // Type match is exact: an int property is not found as Integer.
        assertTrue(editors.findEditor("count", Integer.class).isEmpty());
        assertTrue(editors.findEditor("ratio").isEmpty());
        assertThrows(EditorNotFound.class, () -> editors.getEditor("ratio"));
        assertThrows(EditorNotFound.class, () -> editors.getEditor("count", Integer.class));
    }

    @Test
    void readAcrossSelection() {
        PropertyEditors editors = EditorsUtils.getEditors(selection(
                new Item("a", 2, null, 0), new Item("a", 2, null, 0), new Item("b", 3, null, 0)));
        PropertyEditor<Integer> count = editors.getEditor("count", int.class);
        // Index 2 is the third Item, whose count is 3.
        assertEquals(3, count.getValueAt(2));
        assertEquals("2", count.getAt(1));
        assertFalse(count.isReadOnly());
        // the third object differs from the first
        assertFalse(count.allEquals());
        assertFalse(editors.getEditor("name").allEquals());
        // boxed is null on all three objects, which counts as equal, and its text is null.
        assertTrue(editors.getEditor("boxed").allEquals());
        assertNull(editors.getEditor("boxed").getAt(0));
        assertTrue(editors.getEditor("id").isReadOnly());
        assertTrue(editors.getEditor("class").isReadOnly());
        // The plain getter's "t" is read, not the indexed overload's "t0".
        assertEquals("t", EditorsUtils.getEditors(selection(new Indexed())).getEditor("tag").getAt(0));
    }

    @Test
    void writeAcrossSelection() {
        Item first = new Item("a", 1, 1, 0);
        Item second = new Item("b", 2, 2, 0);
        PropertyEditors editors = EditorsUtils.getEditors(selection(first, second));
        PropertyEditor<Integer> count = editors.getEditor("count", int.class);
        count.setValue(5);
        assertEquals(List.of(5, 5), List.of(first.getCount(), second.getCount()));
        count.set("6");
        // set parses "6" and writes it to both objects, as setValue does.
        assertEquals(List.of(6, 6), List.of(first.getCount(), second.getCount()));
        editors.getEditor("boxed", Integer.class).setValue(null);
        assertNull(second.getBoxed());
        // A null cannot go into a primitive int, so it is refused.
        assertThrows(NullValueIsNotAllowed.class, () -> count.setValue(null));
        // the read-only check comes first
        assertThrows(UnableToSetReadonlyProperty.class, () -> editors.getEditor("id", int.class).setValue(null));
    }

    @Test
    void failingSetterStopsWithEarlierObjectsWritten() {
        Item first = new Item("a", 1, 1, 0);
        PropertyEditor<String> name = EditorsUtils.getEditors(selection(first, new Failing(), new Item()))
                .getEditor("name", String.class);
        // The write goes in selection order. The first Item already holds "x" when the Failing
        // setter throws, and the error comes out as UnableToSetValue.
        UnableToSetValue thrown = assertThrows(UnableToSetValue.class, () -> name.setValue("x"));
        assertEquals("x", first.getName());
        assertInstanceOf(IllegalStateException.class, thrown.getCause());
    }

    @ParameterizedTest
    @CsvSource({"text, abc", "type, java.lang.String", "kind, B", "flag, true", "flagBox, true",
            "tiny, 7", "tinyBox, 7", "small, 8", "smallBox, 8", "number, 9", "numberBox, 9", "big, 10", "bigBox, 10"})
    void textFormOfEachType(String property, String text) {
        // Two objects, so the write and both reads cover more than one index.
        PropertyEditor editor = EditorsUtils.getEditors(selection(new AllTypes(), new AllTypes())).getEditor(property);
        editor.set(text);
        // The printed text must equal the parsed input, such as "java.lang.String" back from
        // Class.getName for type.
        assertEquals(List.of(text, text), List.of(editor.getAt(0), editor.getAt(1)));
    }

    @ParameterizedTest
    @CsvSource({"number, x", "type, no.such.Type", "kind, C"})
    void badTextFails(String property, String text) {
        PropertyEditor editor = EditorsUtils.getEditors(selection(new AllTypes())).getEditor(property);
        // "x" fails integer parsing, no.such.Type fails class loading, and "C" is not a Kind
        // constant; each is expected as IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> editor.set(text));
    }

    public static class Accessors {
        public boolean isOn() { return true; }
        public Boolean isBoxed() { return true; }
        public String getURL() { return ""; }
        public void setFooBar(int value) { }
    }

    @Test
    void accessorNames() throws Exception {
        assertTrue(EditorsUtils.isGetter(Accessors.class.getMethod("isOn")));
        // Expected not to count as a getter: the is prefix is taken only with a primitive boolean
        // return, as isOn has.
        assertFalse(EditorsUtils.isGetter(Accessors.class.getMethod("isBoxed")));
        assertTrue(EditorsUtils.isGetter(Accessors.class.getMethod("getURL")));
        assertEquals("on", EditorsUtils.getterPropName(Accessors.class.getMethod("isOn")));
        // Only the first letter after the prefix is lowered: URL becomes uRL.
        assertEquals("uRL", EditorsUtils.getterPropName(Accessors.class.getMethod("getURL")));
        assertTrue(EditorsUtils.isSetter(Accessors.class.getMethod("setFooBar", int.class)));
        assertEquals("fooBar", EditorsUtils.setterPropName(Accessors.class.getMethod("setFooBar", int.class)));
        // isOn is not a setter, so asking for its setter name throws.
        assertThrows(IllegalStateException.class, () -> EditorsUtils.setterPropName(Accessors.class.getMethod("isOn")));
    }
}
