/*
 * Builds three Pet beans, wraps them in a Selection, and asks EditorsUtils for the editors of the
 * properties they share. main prints each editor's name, type, read-only flag and allEquals
 * result, with the text value on each pet. It then writes age from the text "4" through that one
 * editor and prints again, so the two tables can be compared.
 */
import com.dormetia.propertyeditor.EditorsUtils;
import com.dormetia.propertyeditor.types.PropertyEditor;
import com.dormetia.propertyeditor.types.PropertyEditors;
import com.dormetia.propertyeditor.types.Selection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A caller's part: a selection of three pets, their shared editors, and one write from text.
 */
public class Example {

    public enum Kind { CAT, DOG }

    /**
     * A small bean; id has a getter and no setter, so it is read-only.
     */
    public static class Pet {
        private final int id;
        private String name;
        private int age;
        /**
         * Boxed Boolean, so a pet can have no value here, as Rex does.
         */
        private Boolean vaccinated;
        private Kind kind;

        Pet(int id, String name, int age, Boolean vaccinated, Kind kind) {
            this.id = id;
            this.name = name;
            this.age = age;
            this.vaccinated = vaccinated;
            this.kind = kind;
        }

        public int getId() { return id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public int getAge() { return age; }
        public void setAge(int age) { this.age = age; }
        public Boolean getVaccinated() { return vaccinated; }
        public void setVaccinated(Boolean vaccinated) { this.vaccinated = vaccinated; }
        public Kind getKind() { return kind; }
        public void setKind(Kind kind) { this.kind = kind; }
    }

    public static void main(String[] args) {
        List<Object> pets = List.of(
                new Pet(1, "Tom", 3, true, Kind.CAT),
                new Pet(2, "Rex", 5, null, Kind.DOG),
                new Pet(3, "Kitty", 3, true, Kind.CAT));
        // The selection is a live view of the pets list: each iterator call starts a fresh pass
        // over the same list, and size must match what the iterator yields.
        Selection selection = new Selection() {
            @Override
            public long size() { return pets.size(); }

            @Override
            public Iterator<Object> iterator() { return pets.iterator(); }
        };

        PropertyEditors editors = EditorsUtils.getEditors(selection);
        print(editors, pets.size());
        // set parses "4" and writes 4 to every selected pet, so Tom and Kitty go from 3 and Rex
        // from 5.
        editors.getEditor("age").set("4");
        System.out.println("after set(\"4\") on age:");
        print(editors, pets.size());
    }

    private static void print(PropertyEditors editors, int count) {
        for (PropertyEditor<?> editor : editors.getEditors()) {
            List<String> values = new ArrayList<>();
            // Indexes run from 0 to count-1, so count must not exceed the selection's size; a null
            // from getAt stays null in the list.
            for (int i = 0; i < count; i++) {
                values.add(editor.getAt(i));
            }
            System.out.printf("%-10s %-9s readOnly=%-5s allEquals=%-5s %s%n", editor.propertyName(),
                    editor.propertyType().getSimpleName(), editor.isReadOnly(), editor.allEquals(), values);
        }
    }
}
