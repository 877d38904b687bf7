// Stand-in for UMP consent: the stand-in's stored consent, the answer its forms give, and the forms it showed (not an SDK class).
package com.google.android.ump;

import java.util.ArrayList;
import java.util.List;

public final class StandInConsent {
    /** The status a shown consent form leaves: OBTAINED when the user agrees, REQUIRED when they close it without. */
    public static int formAnswer = ConsentInformation.ConsentStatus.OBTAINED;
    /** Whether the user is where consent is required (as in the EEA); otherwise the status becomes NOT_REQUIRED. */
    public static boolean consentRequired = true;

    /**
     * Held only in memory, so each process starts at UNKNOWN, whereas the SDK keeps the consent
     * status in app storage across launches.
     */
    static int status = ConsentInformation.ConsentStatus.UNKNOWN;
    private static final List<String> formsShown = new ArrayList<>();

    private StandInConsent() {}

    /** "consent" for the consent form, "privacy_options" for the privacy options form. */
    public static synchronized List<String> formsShown() { return new ArrayList<>(formsShown); }

    public static int status() { return status; }

    /** Forgets stored consent and shown forms, and restores the default answer. */
    public static synchronized void reset() {
        status = ConsentInformation.ConsentStatus.UNKNOWN;
        formAnswer = ConsentInformation.ConsentStatus.OBTAINED;
        consentRequired = true;
        formsShown.clear();
    }

    static synchronized void shown(String form) {
        formsShown.add(form);
        status = formAnswer;
    }
}
