/*
 * Holds a one-element array of attribute ids, filled once when the class initializes.
 */
package ads;

public abstract class LayoutResources {
   public static final int[] attrs;

   static {
      int[] values = new int[]{2130903080};
      attrs = values;
   }
}
