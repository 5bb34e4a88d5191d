package app.ads;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import e.f.b.b.a.d.b_2;
import e.f.b.b.a.d.c_2;

public class InAppReview {
    public b_2 manager;
    public Task<ReviewInfo> reviewInfoTask;
    public Activity activity;

    /**
     * Review info is requested at construction, so it is likely ready by the time a review is
     * asked for.
     */
    public InAppReview(Activity activity) {
        this.activity = activity;
        manager = c_2.a(activity);
        reviewInfoTask = manager.a();
    }

    public void requestReview() {
        // Each call adds a listener to the same task, and the listener fires even if the task
        // finished earlier. A failed task launches nothing.
        reviewInfoTask.addOnCompleteListener(task -> InAppReview.this.onInfoReady(task));
    }

    private void onInfoReady(Task task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            launchFlow(activity, reviewInfo);
        }
    }

    public void launchFlow(Activity activity, ReviewInfo reviewInfo) {
        // Errors and the flow's outcome are both ignored.
        try {
            Task<Void> flow = manager.b(activity, reviewInfo);
            flow.addOnCompleteListener(task -> {
            });
        } catch (Exception i) {
        }
    }

}
