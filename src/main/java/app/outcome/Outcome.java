package app.outcome;

/**
 * The result of a premium check: app.links.SuccessResult (allowed) or app.links.Limit (refused,
 * with a reason).
 */
public abstract class Outcome {
}
