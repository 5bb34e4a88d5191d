// Stand-in for Play in-app review's ReviewManager, under the shortened name the code uses (the
// Play store can't be had here): the review info is ready at once, and a launched flow goes to
// the device log under the tag "Review".
package e.f.b.b.a.d;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

public class b_2 {

    /** Requests the review flow's info. */
    public Task<ReviewInfo> a() {
        return new Task<>(true, new ReviewInfo());
    }

    /** Launches the review flow. */
    public Task<Void> b(Activity activity, ReviewInfo info) {
        Log.i("Review", "review flow launched on " + activity.getClass().getSimpleName());
        return new Task<>(true, null);
    }
}
