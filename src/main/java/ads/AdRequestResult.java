package ads;

/**
 * What an ad request came to: Success (with the request to load), Purchased (remove-ads is owned)
 * or NoConsent. AdManager.loadAd returns it and FullscreenAdManager reads it.
 */
public abstract class AdRequestResult {
}
