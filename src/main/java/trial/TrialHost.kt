/*
 * Lets a collector reach the trial component through its activity.
 */
package trial

/** Implemented by the activity that offers the premium subscription's free trial. */
interface TrialHost {

  fun trialComponent(): TrialComponent
}
