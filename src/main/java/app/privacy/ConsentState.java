package app.privacy;

/**
 * What the app component's getConsent() returns: ConsentRepository.
 */
public interface ConsentState {
}
