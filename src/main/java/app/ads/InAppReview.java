/*
 * Prepares and launches the Play in-app review flow. The constructor requests review info up
 * front, and requestReview waits on that task and launches the flow if it succeeded.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class InAppReview {
    public ReviewManager manager;
    public Task<ReviewInfo> reviewInfoTask;
    public Activity activity;

    public InAppReview(Activity activity) {
        this.activity = activity;
        manager = ReviewManagerFactory.create(activity);
        reviewInfoTask = manager.requestReviewFlow();
    }

    public void requestReview() {
        // The same task is reused, and a Play Tasks listener fires right away if the task has
        // already completed, so repeated requests reuse the first result.
        reviewInfoTask.addOnCompleteListener(task -> InAppReview.this.onInfoReady(task));
    }

    private void onInfoReady(Task task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            launchFlow(activity, reviewInfo);
        }
    }

    public void launchFlow(Activity activity, ReviewInfo reviewInfo) {
        try {
            Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
            flow.addOnCompleteListener(task -> {
            });
        } catch (Exception i) {
        }
    }

}
