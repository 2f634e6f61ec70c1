/*
 * Sends a list to the connected service after ensureReady, casting the inherited service field to
 * ListService.
 */
package unnamed;

import java.util.ArrayList;

public final class ListSubmitter extends ServiceClientBase {
    public ListSubmitter(ServiceConnectionHolder delegate) {
        super(delegate);
    }

    public final void submitList(ArrayList arrayList) {
        ensureReady();
        ((ListService) this.service).submitList(arrayList);
    }
}
