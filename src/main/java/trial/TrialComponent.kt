package trial

/** The free-trial offer of the premium subscription. */
interface TrialComponent
