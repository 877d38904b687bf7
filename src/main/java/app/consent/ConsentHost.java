package app.consent;

/**
 * The consent side of the app component (getTrial): ConsentHelper.
 */
public interface ConsentHost {
}
