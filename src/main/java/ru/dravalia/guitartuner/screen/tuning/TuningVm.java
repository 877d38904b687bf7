/*
 * Assembles the tuning screen's TuningModel and passes dependency lookups through to the app-wide
 * component. The constructor captures the component, creates a ViewModelLifecycleHelper, and finds
 * or creates a TaskScope. It then hands that scope, the helper's lifecycle registry and five
 * dependencies read from the component to a new TuningModel. Lifecycle events and close calls are
 * forwarded to the helper.
 */
package ru.dravalia.guitartuner.screen.tuning;

import androidx.lifecycle.CloseableCoroutineScope;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;

import ads.AdsManager;

import async.DispatcherRegistry;
import async.SupervisorTask;
import async.Task;
import async.TaskScope;

import audio.AudioSource;

import billing.BillingManager;

import core.AppComponent;

import dispatch.MainDispatcherHolder;

import execution.ExecutionContext;

import handler.HandlerDispatcher;

import java.io.Closeable;
import java.util.HashMap;

import rating.RatingManager;

import ru.dravalia.guitartuner.App;

import scheduler.BackgroundDispatcher;

import settings.AppSettings;
import settings.DisplaySettings;
import settings.TunerSettings;

import tech.dravalia.common.ViewModelLifecycleHelper;

import tuner.TuningModel;

import tunings.InstrumentStore;
import tunings.TuningStore;

/**
 * View model of the tuning screen. Exposes the app component's dependencies and acts as a
 * lifecycle owner whose lifecycle is driven by {@link ViewModelLifecycleHelper}.
 */
public final class TuningVm extends ViewModel
        implements AppComponent, LifecycleEventObserver, LifecycleOwner, Closeable {

    public final AppComponent component;
    public final ViewModelLifecycleHelper lifecycleHelper;

    public final TuningModel dependencies;

    public TuningVm() {
        // Must be assigned first, because the dependency getters called later in this constructor
        // read this field and would throw a NullPointerException while it is null.
        component = App.appComponent;
        // Created before getLifecycle is called below, since that method returns this helper's
        // registry.
        lifecycleHelper = new ViewModelLifecycleHelper();
        TaskScope scope;
        // Reuses the scope stored under the view model's job key, or stores a new one there.
        {
            Object key = TuningModel.KEY;
            HashMap bag = s;
            Object tag;
            // With no map there is no stored tag, so the null check below creates a new scope.
            if (bag == null) {
                tag = null;
            } else {
                synchronized (bag) {
                    tag = s.get("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
                }
            }
            // A tag stored under the job key must be a TaskScope, or this cast throws a
            // ClassCastException.
            TaskScope scopeX = (TaskScope) tag;
            if (scopeX == null) {
                Task job = new SupervisorTask(null);
                BackgroundDispatcher dispatcher = DispatcherRegistry.defaultDispatcher;
                // The new scope's context joins a fresh SupervisorTask, built with a null
                // argument, to the immediate dispatcher of the main HandlerDispatcher.
                ExecutionContext context = job.plus(((HandlerDispatcher) MainDispatcherHolder.mainDispatcher).immediate);
                scopeX = (TaskScope) v(new CloseableCoroutineScope(context), "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
            }
            scope = scopeX;
        }
        AudioSource audioSource = audioSource();
        b0_2 lifecycle = getLifecycle();
        TuningStore tuningStore = tuningStore();
        InstrumentStore instrumentStore = instrumentStore();
        AppSettings appSettings = appSettings();
        TunerSettings tunerSettings = tunerSettings();
        // TuningModel gets the same registry object that getLifecycle returns, so it shares this
        // view model's lifecycle.
        dependencies = new TuningModel(scope, audioSource, lifecycle, tuningStore, instrumentStore, appSettings, tunerSettings);
    }

    @Override
    public void close() {
        // Only the helper is closed here; neither the scope nor TuningModel is touched.
        lifecycleHelper.close();
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        lifecycleHelper.onStateChanged(source, event);
    }

    @Override
    public b0_2 getLifecycle() {
        // Returns the same registry object on every call.
        return lifecycleHelper.lifecycleRegistry;
    }

    /**
     * This getter and the eight after it each return the component's result unchanged, with no
     * caching or checks.
     */
    @Override
    public AudioSource audioSource() {
        return component.audioSource();
    }

    @Override
    public TuningStore tuningStore() {
        return component.tuningStore();
    }

    @Override
    public BillingManager billingManager() {
        return component.billingManager();
    }

    @Override
    public AdsManager adsManager() {
        return component.adsManager();
    }

    @Override
    public InstrumentStore instrumentStore() {
        return component.instrumentStore();
    }

    @Override
    public DisplaySettings displaySettings() {
        return component.displaySettings();
    }

    @Override
    public AppSettings appSettings() {
        return component.appSettings();
    }

    @Override
    public TunerSettings tunerSettings() {
        return component.tunerSettings();
    }

    @Override
    public RatingManager ratingManager() {
        return component.ratingManager();
    }

}
