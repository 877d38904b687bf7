/*
 * Creates the app graph in onCreate and keeps it in a field for the holder interface.
 */
package ru.dravalia.guitartuner

import android.app.Application
import app.di.AppComponent
import app.di.DefaultAppComponent
import app.ui.AppComponentHolder

/**
 * The Application. It builds the DefaultAppComponent graph once, in onCreate, and holds it for
 * AppComponentProvider.
 */
open class App : Application(), AppComponentHolder {

  /**
   * Null until onCreate runs.
   */
  @JvmField
  var appComponent: AppComponent? = null

  override fun onCreate() {
    super.onCreate()
    appComponent = DefaultAppComponent(this)
  }
}
