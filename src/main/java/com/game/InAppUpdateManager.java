/*
 * Checks for app updates through Play Core. The constructor creates the AppUpdateManager.
 * checkForUpdate queries it asynchronously and, on a successful answer with an update that allows
 * the immediate type, starts that flow. The flow's result comes back through the activity's
 * onActivityResult under REQUEST_CODE.
 */
package com.game;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Asks the store whether a newer version is out and, when one is, starts its update flow.
 */
public class InAppUpdateManager {
    /**
     * The code onActivityResult receives for this update flow.
     */
    public static final int REQUEST_CODE = 1001;

    public Activity activity;
    public AppUpdateManager manager;

    public InAppUpdateManager(Activity activity) {
        this.activity = activity;
        manager = AppUpdateManagerFactory.create(activity);
    }

    public void checkForUpdate() {
        manager.getAppUpdateInfo().addOnCompleteListener(task -> {
            // A failed query is dropped silently, with no retry.
            if (!task.isSuccessful()) return;
            AppUpdateInfo info = task.getResult();
            // Updates that allow only the flexible type are skipped.
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                manager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, REQUEST_CODE);
            }
        });
    }
}
