/*
 * Creates a ProductDialog for the given offer, shows it at once under the tag "ProductDialog",
 * then suspends for one second.
 */
package app.links

import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.delay

class ShowProductDialogCoroutine(
  val fragmentManager: FragmentManager
) : suspend (Offer) -> Unit {

  override suspend fun invoke(product: Offer) {
    with(ProductDialog()) {
      this.product = product
      showNow(this@ShowProductDialogCoroutine.fragmentManager, "ProductDialog")
    }
    delay(1000)
  }

}
