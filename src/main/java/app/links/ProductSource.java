package app.links;

import tuning.Details;

public interface ProductSource extends HasState {

  /**
   * Supplies the Details object; state comes through the inherited getState().
   */
  Details getDetails();
}
