package app.links

import androidx.fragment.app.FragmentManager
import app.ui.showDialog
import kotlinx.coroutines.delay

class ShowProductDialogCoroutine(
  val fragmentManager: FragmentManager
) : suspend (IabHelper.Product) -> Unit {

  override suspend fun invoke(product: IabHelper.Product) {
    with(ProductDialog()) {
      this.product = product
      fragmentManager.showDialog(this, immediately = true)
    }
    // Suspends one second after showing, so the caller resumes only after that pause.
    delay(1000)
  }

}
