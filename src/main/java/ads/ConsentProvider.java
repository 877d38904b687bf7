package ads;

import app.consent.ConsentOwner;

/**
 * Besides the ConsentOwner contract, implementers hand out the activity's consent session.
 */
public interface ConsentProvider extends ConsentOwner {
   session.SessionModel sessionModel();
}
