package unnamed;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/** Play's review manager and the review info it gave, kept for later runs. */
public final class ReviewRequester {
    public final ReviewManager source;
    public ReviewInfo reviewInfo;
    /** A resumed start that asked before the review info arrived. */
    public LifecycleObserverImpl waiting;

    public ReviewRequester(ReviewManager source) {
        this.source = source;
    }
}
