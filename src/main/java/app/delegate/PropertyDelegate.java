package app.delegate;

import app.reflect.PropertyInfo;

/**
 * Backs a property's value; PropertyDelegates.readValue always passes a null thisRef.
 */
public interface PropertyDelegate {
    void setValue(Object thisRef, PropertyInfo property, Object value);

    Object getValue(Object thisRef, PropertyInfo property);
}
