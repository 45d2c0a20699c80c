package com.dormetia.propertyeditor.utils;

import com.dormetia.propertyeditor.types.EditorTags;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Implementaion of logic  extraction properties from annotation EditorTags
 */
public class EditorTagsUtils {

    /**
     * Method calculates property tags.
     * Annotations are applied from the topmost superclass down to the class itself,
     * so each subclass can include or exclude tags inherited from its ancestors.
     *
     * @param aClass - class for which we want to get properties from annotation EditorTags
     * @return unmodifiable set of the resulting tags
     */
    public static Set<EditorTags.Tag> propertyEditorTags(Class aClass) {
        List<Class> classes = new LinkedList();
        while (aClass != null) {
            // Inserting at the front orders the list from the topmost superclass down to aClass,
            // so later classes override earlier ones.
            classes.add(0, aClass);
            aClass = aClass.getSuperclass();
        }

        Set<EditorTags.Tag> result = new HashSet<>();

        // Ordered traversal lets a subclass re-add a tag an ancestor excluded, or drop one it
        // included.
        classes.stream().forEachOrdered(
                (current) -> {
                    EditorTags annotation = (EditorTags) current.getAnnotation(EditorTags.class);
                    if (annotation != null) {
                        result.addAll(Arrays.asList(annotation.include()));
                        // Exclude runs after include, so a tag listed in both on one class ends up
                        // removed.
                        result.removeAll(Arrays.asList(annotation.exclude()));
                    }
                }
        );
        // A null class yields an empty set.
        return Collections.unmodifiableSet(result);
    }

    /**
     * Method checks if exists specified property tag for class
     *
     * @param clazz - class to check
     * @param property - tag to look for
     * @return true if the class has the tag
     */
    public static boolean hasTag(Class clazz, EditorTags.Tag property) {
        return propertyEditorTags(clazz).contains(property);
    }

}
