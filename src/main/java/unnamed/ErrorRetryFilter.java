/*
 * Completes the callback with a request's id once its status is 3, 4 or 5, returning true to mark
 * it handled. Errors are never handled here.
 */
package unnamed;

public final class ErrorRetryFilter implements EntryStateListener {

    public final CompletionSource callback;

    public ErrorRetryFilter(CompletionSource callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onError(Exception exc) {
        return false;
    }

    @Override
    public final boolean onStateReached(StatusEntry request) {
        int responseCode = request.status;
        if (responseCode == 3 || responseCode == 4 || responseCode == 5) {
            this.callback.trySet(request.id);
            return true;
        }
        return false;
    }
}
