/*
 * Value type made of a name and a property map. equals and hashCode use both parts, while toString
 * shows only the map's values. ofName returns an l4.b7_2 built from the name and 1.
 * withoutProperties pairs the name with an empty map.
 */
package descriptors;

import java.util.Collections;
import java.util.Map;

import l4.b7_2;

public final class FieldDescriptor {
   public final String name;
   public final Map properties;

   public FieldDescriptor(String name, Map properties) {
      this.name = name;
      // The map is stored as given, not copied, so later changes to it alter equality and the
      // hash.
      this.properties = properties;
   }

   public static b7_2 ofName(String name) {
      return new b7_2(name, 1);
   }

   public static FieldDescriptor withoutProperties(String name) {
      // Descriptors built this way compare equal whenever their names match.
      return new FieldDescriptor(name, Collections.emptyMap());
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof FieldDescriptor)) return false;
      FieldDescriptor that = (FieldDescriptor) other;
      boolean result = this.name.equals(that.name) && this.properties.equals(that.properties);
      return result;
   }

   @Override
   public final int hashCode() {
      int hash = this.name.hashCode();
      // Example: name hash h and map hash m give 31 * h + m, and overflow wraps in int arithmetic.
      int result = hash * 31 + this.properties.hashCode();
      return result;
   }

   @Override
   public final String toString() {
      // Keys are left out, so a map {a=1} prints as properties=[1].
      String result = "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
      return result;
   }
}
