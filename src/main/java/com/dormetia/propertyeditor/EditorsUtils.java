/*
 * Builds the property editors for a selection of objects by reflecting over each object's public
 * getters and setters. collectProperties finds each object's zero-argument getters and
 * one-argument void setters. It keeps only names present on every object with the same type, and
 * marks a property read-only when no common setter exists. getEditors looks up a factory in
 * EDITORS by the property's type or its nearest registered superclass, drops properties with no
 * factory, and creates one editor per property, sorted by name.
 */
package com.dormetia.propertyeditor;

import com.dormetia.propertyeditor.baseeditors.BooleanProperty;
import com.dormetia.propertyeditor.baseeditors.ByteProperty;
import com.dormetia.propertyeditor.baseeditors.ClassProperty;
import com.dormetia.propertyeditor.baseeditors.DefaultPropertyEditors;
import com.dormetia.propertyeditor.baseeditors.EnumProperty;
import com.dormetia.propertyeditor.baseeditors.IntegerProperty;
import com.dormetia.propertyeditor.baseeditors.LongProperty;
import com.dormetia.propertyeditor.baseeditors.PrimitiveBooleanProperty;
import com.dormetia.propertyeditor.baseeditors.PrimitiveByteProperty;
import com.dormetia.propertyeditor.baseeditors.PrimitiveIntegerProperty;
import com.dormetia.propertyeditor.baseeditors.PrimitiveLongProperty;
import com.dormetia.propertyeditor.baseeditors.PrimitiveShortProperty;
import com.dormetia.propertyeditor.baseeditors.ShortProperty;
import com.dormetia.propertyeditor.baseeditors.StringProperty;
import com.dormetia.propertyeditor.types.PropertyEditor;
import com.dormetia.propertyeditor.types.PropertyEditorFactory;
import com.dormetia.propertyeditor.types.PropertyEditors;
import com.dormetia.propertyeditor.types.Selection;
import com.dormetia.propertyeditor.utils.CommonUtils;
import lombok.AllArgsConstructor;
import lombok.Data;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

/**
 *
 * Editors loader
 *
 */
public class EditorsUtils {

  /**
   * Property name and type found on the selected objects
   */
  @Data
  private static class SelectionItem {

    /**
     * Property name with the get, is or set prefix removed and its first letter lowercased.
     */
    final String propertyName;

    /**
     * Return type for a getter, or the single parameter type for a setter; compared by identity
     * across objects.
     */
    final Class<?> paramType;

    public SelectionItem(String propertyName, Class<?> paramType) {
      this.propertyName = propertyName;
      this.paramType = paramType;
    }

  }

  /**
   * Property descriptor
   */
  @Data
  static class PropertyDefinition {

    private final String name;

    /**
     * True when the objects do not all share a setter of that name with one parameter type.
     */
    private final boolean readOnly;

    /**
     * Taken from the getter's return type; the setter's parameter type is not compared with it.
     */
    private final Class propertyType;

    public PropertyDefinition(String name, boolean readOnly, Class propertyType) {
      this.name = name;
      this.readOnly = readOnly;
      this.propertyType = propertyType;
    }

  }


  /**
   * Pairs a property definition with the factory found for its type, carrying the lookup result
   * into the editor-creation step.
   */
  @Data
  @AllArgsConstructor
  private static class PropertyInfo {

    PropertyDefinition propertyDefinition;
    PropertyEditorFactory propertyEditorFactory;


  }

  /**
   * Editor factories keyed by class; only register writes to it, from the static block, and
   * lookups fall back along the superclass chain, so the Enum.class entry covers every enum type.
   */
  private static final Map<Class, PropertyEditorFactory> EDITORS = new HashMap<>();


  static {
    // Primitive and wrapper types are registered separately because a primitive class has no
    // superclass to fall back on, so int.class never reaches Integer.class.
    register(Class.class, ClassProperty::new);
    register(String.class, StringProperty::new);
    register(Enum.class, EnumProperty::new);
    register(boolean.class, PrimitiveBooleanProperty::new);
    register(Boolean.class, BooleanProperty::new);
    register(byte.class, PrimitiveByteProperty::new);
    register(Byte.class, ByteProperty::new);
    register(short.class, PrimitiveShortProperty::new);
    register(Short.class, ShortProperty::new);
    register(int.class, PrimitiveIntegerProperty::new);
    register(Integer.class, IntegerProperty::new);
    register(long.class, PrimitiveLongProperty::new);
    register(Long.class, LongProperty::new);



  }

  /**
   * A later call for the same type replaces the earlier factory.
   */
  private static <T> void register(Class<T> type, PropertyEditorFactory<T> factory) {
    EDITORS.put(type, factory);
  }

  /**
   * Private constructor, since every member of this class is static.
   */
  private EditorsUtils() {
  }

  /**
   *
   * Get property editors.
   *
   * @param selection is a selection
   * @return property editors
   */
  public static PropertyEditors getEditors(Selection selection) {

    // The factory lookup runs twice per property, once to drop types without an editor and once to
    // build the PropertyInfo; sorting by name makes the order independent of HashMap and
    // getMethods ordering.
    return new DefaultPropertyEditors(
        collectProperties(selection)
            .stream()
            .filter(propertyDefinition -> getPropertyEditorFactory(propertyDefinition.getPropertyType()) != null)
            .map(propertyDefinition -> new PropertyInfo(propertyDefinition, getPropertyEditorFactory(propertyDefinition.getPropertyType())))
            .map(info -> info.getPropertyEditorFactory().newPropertyEditor(info.getPropertyDefinition().getName(), info.getPropertyDefinition().getPropertyType(), selection))
            .sorted(Comparator.comparing(PropertyEditor::propertyName))
            .collect(Collectors.toList())
    );
  }

  /**
   * Returns one definition per property readable on every selected object. Example: if one object
   * has getName() returning String plus setName(String), and another only getName() returning
   * String, the result holds name as a read-only String; if the second returned Object instead,
   * name is dropped.
   */
  static Set<PropertyDefinition> collectProperties(Selection selection) {
    // An empty selection raises IllegalStateException here, before reduceProps would hit its own
    // check.
    CommonUtils.check(selection.hasElements(), IllegalStateException::new);

    // Each matching method becomes a one-entry map, merged into one map per object; getMethods
    // includes inherited methods, so Object.getClass yields a read-only "class" property of type
    // Class, which has a registered editor.
    @SuppressWarnings("unchecked")
    Map<String, SelectionItem> getters = reduceProps(StreamSupport
        .stream(selection.spliterator(), false)
        .map(object -> Arrays.stream(object.getClass().getMethods())
            .filter(method -> method.getReturnType() != void.class)
            .filter(method -> method.getParameterCount() == 0)
            .filter(method -> !Modifier.isStatic(method.getModifiers()))
            .filter(method -> Modifier.isPublic(method.getModifiers()))
            .filter(method -> !Modifier.isAbstract(method.getModifiers()))
            .filter(EditorsUtils::isGetter)
            .filter(method -> getterPropName(method).length() > 0)
            .map(method -> new SelectionItem(getterPropName(method), method.getReturnType()))
            .map(item -> {
              // When an object has several matching methods for one name, mergeMaps keeps the last
              // one met, and getMethods returns methods in no set order.
              Map<String, SelectionItem> map = new HashMap<>();
              map.put(item.getPropertyName(), item);
              return map;
            })
            .reduce(new HashMap<>(), EditorsUtils::mergeMaps))
        .collect(Collectors.toList()));

    // Setters go through the same per-object merge and cross-object reduction, so a property is
    // writable only if every object has a setter with the same parameter type.
    @SuppressWarnings("unchecked")
    Map<String, SelectionItem> setters = reduceProps(StreamSupport
        .stream(selection.spliterator(), false)
        .map((object) -> Arrays.stream(object.getClass().getMethods())
            .filter(method -> method.getReturnType() == void.class)
            .filter(method -> method.getParameterCount() == 1)
            .filter(method -> !Modifier.isStatic(method.getModifiers()))
            .filter(method -> Modifier.isPublic(method.getModifiers()))
            .filter(method -> !Modifier.isAbstract(method.getModifiers()))
            .filter(EditorsUtils::isSetter)
            .filter(method -> setterPropName(method).length() > 0)
            .map(method -> new SelectionItem(setterPropName(method), method.getParameterTypes()[0]))
            .map(item -> {
              Map<String, SelectionItem> map = new HashMap<>();
              map.put(item.getPropertyName(), item);
              return map;
            })
            .reduce(new HashMap<>(), EditorsUtils::mergeMaps))
        .collect(Collectors.toList()));


    return getters
        .values()
        .stream()
        .map(item -> new PropertyDefinition(item.getPropertyName(), !setters.containsKey(item.getPropertyName()), item.getParamType()))
        .collect(Collectors.toSet());
  }

  /**
   * Intersects the per-object maps: the first map is trimmed in place to keys present in every
   * later map, then any key whose type differs is removed. Example: {a:int, b:String} and {a:long,
   * b:String, c:int} give {b:String}.
   */
  private static Map<String, SelectionItem> reduceProps(List<Map<String, SelectionItem>> properties) {
    CommonUtils.check(!properties.isEmpty(), IllegalStateException::new);
    Map<String, SelectionItem> result = properties.get(0);
    for (int i = 1; i < properties.size(); i++) {
      Map<String, SelectionItem> current = properties.get(i);
      // Removing through keySet removes the entries from result itself.
      result.keySet().retainAll(current.keySet());

      // drop properties whose types differ between the selected objects
      for (Map.Entry<String, SelectionItem> entry : current.entrySet()) {
        SelectionItem selectionItem = result.get(entry.getKey());
        if (selectionItem!=null) {
          if (!typesCompatible(selectionItem.paramType, entry.getValue().paramType)) {
            result.remove(entry.getKey());
          }
        }
      }

    }
    return result;
  }

  /**
   * Only identical classes match, so int and Integer, or a class and its subclass, count as
   * different.
   */
  private static boolean typesCompatible(Class<?> paramType, Class<?>otherParamType) {
    return paramType == otherParamType;
  }


  /**
   * Builds a new map rather than changing either argument, so the identity map passed to reduce
   * stays empty; on duplicate keys the entry from other wins.
   */
  private static Map<String, SelectionItem> mergeMaps(Map<String, SelectionItem> map, Map<String, SelectionItem> other) {
    Map<String, SelectionItem> result = new HashMap<>(map);
    result.putAll(other);
    return result;
  }


  /**
   * The is prefix counts only when the return type is primitive boolean, so a Boolean-returning
   * isX method is not a getter, while any name starting with get is.
   */
  public static boolean isGetter(Method method) {
    return method.getReturnType() == boolean.class && method.getName().startsWith("is") ||
        method.getName().startsWith("get");
  }

  public static boolean isSetter(Method method) {
    return method.getName().startsWith("set");
  }


  /**
   * Tries the exact type, then each superclass in turn. Example: a TimeUnit property misses on
   * TimeUnit and matches Enum, while double, interfaces and arrays end with null.
   */
  private static PropertyEditorFactory getPropertyEditorFactory(Class paramType) {
    while (paramType != null) {
      PropertyEditorFactory propertyEditorFactory = EDITORS.get(paramType);
      if (propertyEditorFactory != null) {
        return propertyEditorFactory;
      }
      paramType = paramType.getSuperclass();
    }
    return null;
  }


  /**
   * Checks is before get and strips that prefix, then lowercases only the first letter: isEnabled
   * gives enabled, getURL gives uRL. A bare get or is gives an empty name, which the caller
   * filters out; a name with neither prefix throws IllegalStateException.
   */
  public static String getterPropName(Method method) {
    String name;
    if (method.getName().startsWith("is")) {
      name = method.getName().substring("is".length());
    } else
    if (method.getName().startsWith("get")) {
      name = method.getName().substring("get".length());
    } else {
      throw new IllegalStateException();
    }
    if (name.isEmpty()) {
      return name;
    }
    return name.substring(0, 1).toLowerCase() + name.substring(1);
  }

  /**
   * Same rule for setters: setMaxSize gives maxSize, and a bare set gives an empty name.
   */
  public static String setterPropName(Method method) {
    CommonUtils.check(method.getName().startsWith("set"), IllegalStateException::new);
    String name = method.getName().substring("set".length());
    if (name.isEmpty()) {
      return name;
    }
    return name.substring(0, 1).toLowerCase() + name.substring(1);
  }

}
