package app.consent;

/**
 * The consent side of the app component (getConsentHost): ConsentHelper.
 */
public interface ConsentHost {
}
