/*
 * Binds one named property across every bean in a Selection. The constructor finds each bean's
 * public getter and optional setter by reflection and wraps them as ValueItem entries in selection
 * order. Reads go to one entry by index, while writes go to all entries. The class's @EditorTags,
 * resolved once per instance, govern read-only and null handling. Subclasses add text conversion
 * on top of getValueAt and setValue.
 */
package com.dormetia.propertyeditor.baseeditors;

import com.dormetia.propertyeditor.EditorsUtils;
import com.dormetia.propertyeditor.types.EditorTags;
import com.dormetia.propertyeditor.types.PropertyEditor;
import com.dormetia.propertyeditor.types.Selection;
import com.dormetia.propertyeditor.types.Value;
import com.dormetia.propertyeditor.types.exceptions.NullValueIsNotAllowed;
import com.dormetia.propertyeditor.types.exceptions.UnableToSetReadonlyProperty;
import com.dormetia.propertyeditor.types.exceptions.UnableToSetValue;
import com.dormetia.propertyeditor.utils.EditorTagsUtils;
import lombok.AllArgsConstructor;
import lombok.Data;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import static com.dormetia.propertyeditor.EditorsUtils.getterPropName;
import static com.dormetia.propertyeditor.EditorsUtils.setterPropName;
import static com.dormetia.propertyeditor.utils.CommonUtils.check;
import static com.dormetia.propertyeditor.utils.CommonUtils.wrapFunc;
import static com.dormetia.propertyeditor.utils.CommonUtils.wrapProc;

public abstract class DefaultPropertyEditor<T> implements PropertyEditor<T> {
    private final String name;
    private final Selection selection;
    /**
     * property type
     */
    private final Class<T> type;
    /**
     * One entry per selection element, in iteration order, so index i here matches getValueAt(i).
     */
    private final List<Value<T>> dataList;

    @Data
    @AllArgsConstructor
    private static class ValueItem<T> implements Value<T> {
        private final Object bean;
        private final Method getter;
        private final Method setter;

        @Override
        public void set(T value) {
            wrapProc(
                    () -> getSetter().invoke(bean, value),
                    thr -> new IllegalStateException()
            );
        }

        @Override
        public T get() {
            return wrapFunc(
                    () -> getGetter().invoke(bean),
                    IllegalStateException::new
            );
        }

        @Override
        public boolean isReadOnly() {
            return setter == null;
        }
    }

    /**
     * getClass() is the runtime subclass, so the tags come from LongProperty,
     * PrimitiveLongProperty and so on; this initializer runs before the constructor body.
     */
    private final Set<EditorTags.Tag> editorTags = EditorTagsUtils.propertyEditorTags(getClass());

    DefaultPropertyEditor(final String name, final Class<T> type, Selection selection) {
        this.name = Objects.requireNonNull(name);
        this.type = Objects.requireNonNull(type);
        this.selection = Objects.requireNonNull(selection);
        dataList = StreamSupport.stream(selection.spliterator(), false)
                .map(o -> {
                    // Return types are matched by identity, so for type Long a getter returning
                    // primitive long is not found, and a bean with no match makes the constructor
                    // throw IllegalStateException. getMethods() has no defined order, so with
                    // several matches the pick is arbitrary.
                    Method getter =
                            Arrays.stream(o.getClass().getMethods())
                                    .filter(method -> method.getReturnType() == type)
                                    .filter(EditorsUtils::isGetter)
                                    .filter(method -> getterPropName(method).equals(name))
                                    .filter(method -> method.getParameterCount() == 0)
                                    .findFirst().orElseThrow(IllegalStateException::new);
                    // The setter is optional; when no method takes exactly one parameter of type,
                    // the entry gets null and reports read-only.
                    Method setter =
                            Arrays.stream(o.getClass().getMethods())
                                    .filter(EditorsUtils::isSetter)
                                    .filter(method -> setterPropName(method).equals(name))
                                    .filter(method -> method.getParameterCount() == 1)
                                    .filter(method -> method.getParameterTypes()[0] == type)
                                    .findFirst().orElse(null);
                    return new ValueItem<T>(o, getter, setter);
                }).collect(Collectors.toList());
    }

    @Override
    public void setValue(T value) {
        // Read-only is tested before nullability; a null value passes only when the resolved tags
        // hold VALUE_NULLABLE.
        check(!isReadOnly(), UnableToSetReadonlyProperty::new);
        check(value != null || hasTag(EditorTags.Tag.VALUE_NULLABLE), NullValueIsNotAllowed::new);
        // Writes go to every bean in list order, and each write is wrapped with UnableToSetValue
        // as its failure type.
        dataList.forEach(item -> wrapProc(
                () -> item.set(value),
                UnableToSetValue::new
        ));
    }

    @Override
    public boolean isReadOnly() {
        // A READ_ONLY tag short-circuits; otherwise only the first bean's setter decides, and an
        // empty selection makes get(0) throw IndexOutOfBoundsException.
        return hasTag(EditorTags.Tag.READ_ONLY)
                || dataList.get(0).isReadOnly();
    }

    private boolean hasTag(EditorTags.Tag tag) {
        return editorTags.contains(tag);
    }

    protected int valueCount() {
        return dataList.size();
    }

    @Override
    public T getValueAt(int index) {
        return dataList.get(index).get();
    }

    public String getName() {
        return name;
    }

    public Selection getSelection() {
        return selection;
    }

    @Override
    public Class<T> propertyType() {
        return type;
    }

    @Override
    public boolean allEquals() {
        // With three values, indices 1 and 2 are each compared to index 0 with Objects.equals, so
        // two nulls count as equal; an empty editor fails at getValueAt(0).
        if (valueCount() == 1) return true;
        T first = getValueAt(0);
        return Stream.iterate(1, i -> i + 1)
                .limit(valueCount() - 1L)
                .map(this::getValueAt)
                .allMatch(t -> Objects.equals(first, t));
    }

    @Override
    public String propertyName() {
        return name;
    }
}
