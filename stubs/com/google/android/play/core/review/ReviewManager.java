// Stand-in for Play in-app review's ReviewManager (the Play store can't be had here): the review
// info is ready at once, and a launched flow goes to the device log under the tag "Review".
package com.google.android.play.core.review;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.Task;

public class ReviewManager {

    /** Requests the review flow's info. */
    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(true, new ReviewInfo());
    }

    /** Launches the review flow. */
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
        Log.i("Review", "review flow launched on " + activity.getClass().getSimpleName());
        return new Task<>(true, null);
    }
}
