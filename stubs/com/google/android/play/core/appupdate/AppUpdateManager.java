// Stand-in for Play's in-app update service (the Play store can't be had here): with no store,
// no update is ever available; a started flow goes to the device log under the tag "Update".
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateManager {

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        Log.i("Update", "update info asked");
        return new Task<>(true, new AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE));
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode) {
        Log.i("Update", "update flow started");
        return true;
    }
}
