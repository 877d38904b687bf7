/*
 * Exposes one shared ComponentFactory whose create passes the given ComponentContainer to
 * AnalyticsConnectorRegistrar's component lambda and returns whatever that lambda builds.
 */
package app.analytics;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import common.ComponentContainer;

import components.ComponentFactory;

public final class AnalyticsComponent implements ComponentFactory {

    public static final AnalyticsComponent INSTANCE = new AnalyticsComponent();

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(componentContainer);
    }
}
