/*
 * StateHolderBase subclass that holds one LinkedHashMap, which keeps its entries in insertion
 * order.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class OrderedMapStore extends StateHolderBase
{
   public final LinkedHashMap entries = new LinkedHashMap<>();
   
   public OrderedMapStore()
   {
      
   }
}
