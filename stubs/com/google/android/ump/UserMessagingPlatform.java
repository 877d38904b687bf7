// Stand-in for UMP consent com.google.android.ump.UserMessagingPlatform: its forms answer at once with StandInConsent.formAnswer.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private static final ConsentInformation INFORMATION = new ConsentInformation() {
        @Override
        public int getConsentStatus() { return StandInConsent.status; }

        @Override
        public boolean canRequestAds() {
            int status = StandInConsent.status;
            return status == ConsentStatus.OBTAINED || status == ConsentStatus.NOT_REQUIRED;
        }

        @Override
        public boolean isConsentFormAvailable() { return StandInConsent.consentRequired; }

        @Override
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            if (StandInConsent.status == ConsentStatus.UNKNOWN) return PrivacyOptionsRequirementStatus.UNKNOWN;
            return StandInConsent.consentRequired
                    ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            // Params, including debug geography and the under-age tag, are ignored, and
            // consentRequired alone decides. Success is reported before the method returns, and
            // onFailure is never called, unlike the SDK's network request.
            if (!StandInConsent.consentRequired) {
                StandInConsent.status = ConsentStatus.NOT_REQUIRED;
            } else if (StandInConsent.status != ConsentStatus.OBTAINED) {
                StandInConsent.status = ConsentStatus.REQUIRED;
            }
            onSuccess.onConsentInfoUpdateSuccess();
        }

        @Override
        public void reset() { StandInConsent.status = ConsentStatus.UNKNOWN; }
    };

    private UserMessagingPlatform() {}

    public static ConsentInformation getConsentInformation(Context context) { return INFORMATION; }

    /** Shows the consent form only while the status is REQUIRED. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        if (StandInConsent.status == ConsentInformation.ConsentStatus.REQUIRED) {
            // No form appears: the status jumps straight to formAnswer, where the SDK would wait
            // for the user's choice.
            StandInConsent.shown("consent");
        }
        listener.onConsentFormDismissed(null);
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        if (INFORMATION.getPrivacyOptionsRequirementStatus() != ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            listener.onConsentFormDismissed(new FormError(3, "Privacy options form is not required."));
            return;
        }
        StandInConsent.shown("privacy_options");
        listener.onConsentFormDismissed(null);
    }
}
