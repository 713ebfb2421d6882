/*
 * Binder callback for module install results. When the stub decodes an install result,
 * onInstallResult hands the status, the response and the stored TaskCompletion to
 * TaskResults.complete.
 */
package app.moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

import coroutine.TaskResults;

import tasks.TaskCompletion;

public final class InstallResultCallback extends ModuleInstallCallbacksStub {
    public final TaskCompletion callback;

    public InstallResultCallback(TaskCompletion completion) {
        this.callback = completion;
    }

    @Override
    public final void onInstallResult(Status status, ModuleInstallResponse moduleInstallResponse) {
        TaskResults.complete(status, moduleInstallResponse, this.callback);
    }
}
