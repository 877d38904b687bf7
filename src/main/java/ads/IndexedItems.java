/*
 * Pairs an index with a list. The list is kept by reference, not copied.
 */
package ads;

import java.util.ArrayList;

public final class IndexedItems {
   public final int index;
   public final Iterable items;

   public IndexedItems(ArrayList items, int index) {
      this.index = index;
      this.items = items;
   }
}
