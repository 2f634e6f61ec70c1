package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 13: keeps the review info of a successful review-flow request in the requester, and
 * launches the flow for a start that is already waiting for it.
 */
public final class TaskCallback implements Function1<Task, Unit> {
    public final int kind;
    public final ReviewRequester requester;

    public TaskCallback(int kind, ReviewRequester requester) {
        this.kind = kind;
        this.requester = requester;
    }

    @Override
    public Unit invoke(Task task) {
        if (task.isSuccessful()) {
            requester.reviewInfo = (ReviewInfo) task.getResult();
            LifecycleObserverImpl waiting = requester.waiting;
            requester.waiting = null;
            if (waiting != null) {
                waiting.launch(requester.reviewInfo);
            }
        }
        return Unit.INSTANCE;
    }
}
