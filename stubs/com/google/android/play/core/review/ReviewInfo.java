// Stand-in for Play in-app review's ReviewInfo (the Play store can't be had here).
package com.google.android.play.core.review;

public class ReviewInfo {
}
