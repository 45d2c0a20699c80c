package com.dormetia.propertyeditor.types;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention is required because editors read their tags reflectively from their own class
 * at construction.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface EditorTags {
    /**
     * Tags to include
     */
    Tag[] include() default {};

    /**
     * Tags to exclude
     */
    Tag[] exclude() default {};

    /**
     * Property tags
     */
    enum Tag {
        /**
         * Property for watching, changing is not allowed
         */
        READ_ONLY,
        /**
         * Method getValues() of selection elements will be used to show/select available values
         */
        GET_VALUES,
        /**
         * allows to set null values for property
         */
        VALUE_NULLABLE
    }

}
