/*
 * Subclasses App only to run one extra step ahead of App's own onCreate.
 */
package ru.dravalia.guitartuner;

import androidx.startup.InitializationProvider;

import org.robolectric.Robolectric;

/**
 * App as Android starts it: Robolectric does not install the manifest's content providers, so
 * this installs androidx.startup's provider (which starts ProcessLifecycleOwner) first, as the
 * system does before Application.onCreate.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        // Must come before super.onCreate(), so App's startup finds the provider's setup done.
        Robolectric.setupContentProvider(InitializationProvider.class);
        super.onCreate();
    }
}
