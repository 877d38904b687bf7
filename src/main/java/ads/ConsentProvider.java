package ads;

import app.consent.ConsentOwner;

/**
 * Declares no members; implementers get only the ConsentOwner contract.
 */
public interface ConsentProvider extends ConsentOwner {
}
