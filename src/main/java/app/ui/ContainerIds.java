/*
 * Holds the resource id of the main container view.
 */
package app.ui;

import ru.ee.R;

public final class ContainerIds {
    public final int containerId;

    public ContainerIds() {
        containerId = R.id.mainContainer;
    }
}
