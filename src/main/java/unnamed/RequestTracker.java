package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.play.core.review.ReviewManagerFactory;

import kotlin.jvm.functions.Function0;

/**
 * The review prompt's record, in prefs "fm_review_v1": milestones and ask_armed (set by the player),
 * requests, last_request_at and milestones_at_request (set here for each request).
 */
public final class RequestTracker {
    private static ReviewRequester sharedRequester;

    public final SharedPreferences preferences;
    public final Function0<Long> clock = System::currentTimeMillis;
    public final ReviewRequester reviewRequester;

    public RequestTracker(Context context) {
        Context appContext = context.getApplicationContext();
        preferences = appContext.getSharedPreferences("fm_review_v1", Context.MODE_PRIVATE);
        if (sharedRequester == null) {
            sharedRequester = new ReviewRequester(ReviewManagerFactory.create(appContext));
        }
        reviewRequester = sharedRequester;
    }

    /** Counts a request and disarms the prompt until the player arms it again. */
    public void recordRequest() {
        preferences.edit()
                .putInt("requests", preferences.getInt("requests", 0) + 1)
                .putLong("last_request_at", clock.invoke())
                .putInt("milestones_at_request", preferences.getInt("milestones", 0))
                .putBoolean("ask_armed", false)
                .apply();
    }
}
