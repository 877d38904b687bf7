/*
 * Exposes the component's single consent state object.
 */
package app.privacy;

/**
 * Part of the app component: the stored consent state that ads read.
 */
public interface ConsentStateProvider {
	ConsentState getConsent();
}
