/*
 * Extends PropertyAccessor with one write operation taking the target object, the property's
 * metadata and the new value.
 */
package unnamed;

public interface PropertySetter extends PropertyAccessor {
    void setValue(Object bean, PropertyMetadata property, Object value);
}
