package com.dormetia.propertyeditor.types;

/**
 * Selection summarizing single input and used as argument (beans) for property
 */
public interface Selection extends Iterable<Object> {

    /**
     * A long count; hasElements is true only for a positive size.
     */
    long size();

    default boolean hasElements(){
        return size() > 0L;
    }

}
