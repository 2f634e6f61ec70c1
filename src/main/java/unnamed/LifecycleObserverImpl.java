package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.play.core.review.ReviewInfo;

import com.synetra.videomaster.presentation.VideoMasterActivity;

import kotlin.jvm.functions.Function0;

/**
 * Once the main screen resumes, records the review request and launches Play's review flow with
 * the review info, at once when Play gave it already, else when it arrives; onDone runs when the
 * flow ends.
 */
public final class LifecycleObserverImpl implements DefaultLifecycleObserver {
    public final Function0 onDone;
    public final RequestTracker tracker;
    public final VideoMasterActivity activity;

    public LifecycleObserverImpl(Function0 onDone, RequestTracker tracker, VideoMasterActivity activity) {
        this.onDone = onDone;
        this.tracker = tracker;
        this.activity = activity;
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        tracker.recordRequest();
        ReviewRequester requester = tracker.reviewRequester;
        if (requester.reviewInfo != null) {
            launch(requester.reviewInfo);
        } else {
            // Play has not answered yet: TaskCallback launches the flow when it does.
            requester.waiting = this;
        }
    }

    public void launch(ReviewInfo reviewInfo) {
        tracker.reviewRequester.source.launchReviewFlow(activity, reviewInfo)
                .addOnCompleteListener(new MultiCallbackAdapter(0, onDone));
    }
}
