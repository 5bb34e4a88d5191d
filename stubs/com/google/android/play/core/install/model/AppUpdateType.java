// Stand-in for Play's in-app update constants (the Play store can't be had here).
package com.google.android.play.core.install.model;

public class AppUpdateType {
    public static final int IMMEDIATE = 1;
}
