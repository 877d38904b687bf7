/*
 * Contract through which a property's value is read and written, given its owner and the property.
 */
package app.delegate;

import kotlin.reflect.KProperty;

public interface PropertyDelegate {
    void setValue(Object thisRef, KProperty property, Object value);

    Object getValue(Object thisRef, KProperty property);
}
