/*
 * Lets a screen hand out the consent host it can reach.
 */
package app.consent;

/**
 * A screen that can reach the consent helper: the settings screen's GDPR item opens the privacy
 * options through it.
 */
public interface ConsentOwner {
    ConsentHost getConsentManager();
}
