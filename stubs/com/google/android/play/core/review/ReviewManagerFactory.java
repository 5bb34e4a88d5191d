// Stand-in for Play in-app review's ReviewManagerFactory (the Play store can't be had here).
package com.google.android.play.core.review;

import android.content.Context;

public class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
