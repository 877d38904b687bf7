/*
 * Lets a holder of the app component obtain its ConsentHost.
 */
package app.consent;

/**
 * The app component's consent getter.
 */
public interface ConsentComponent {
    ConsentHost getConsentHost();
}
