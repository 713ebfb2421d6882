/*
 * Cleanup step run as a Runnable that picks its action from mode: 0 unbinds a
 * ReviewServiceConnection and fails its pending tasks, and any other value unlinks the death
 * recipient of a BoundConnection's owner. It is built without a TaskSource, so exceptions from
 * execute are caught by ErrorReportingTask.run and dropped.
 */
package inappreview.binder;

import connection.BoundConnection;

public final class ServiceCleanupTask extends ErrorReportingTask {
    public final int mode;
    /**
     * Its type must match mode, a ReviewServiceConnection for 0 and a BoundConnection otherwise,
     * or the cast throws.
     */
    public final Object target;

    public ServiceCleanupTask(Object obj, int i) {
        super();
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void execute() {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0: {
                // Unbind and fail every pending request
                ReviewServiceConnection reviewServiceConnection = (ReviewServiceConnection) obj;
                // Unbinding is skipped when no service is held, but pending tasks are still failed
                // below.
                if (reviewServiceConnection.service != null) {
                    Object[] objArr = new Object[0];
                    reviewServiceConnection.logger.log("Unbind from service.", objArr);
                    BoundConnection boundConnection = reviewServiceConnection.serviceConnection;
                    // Unbinds before the fields are cleared, since unbindService needs the stored
                    // connection.
                    reviewServiceConnection.context.unbindService(boundConnection);
                    reviewServiceConnection.isBound = false;
                    reviewServiceConnection.service = null;
                    reviewServiceConnection.serviceConnection = null;
                }
                reviewServiceConnection.failPendingRequests();
                return;
            }
            default: {
                // Drop the death link of the bound service
                BoundConnection boundConnection = (BoundConnection) obj;
                ReviewServiceConnection owner = (ReviewServiceConnection) boundConnection.owner;
                owner.logger.log("unlinkToDeath");
                // owner.service must be set here; if it is null this throws, run drops the
                // exception, and isBound stays unchanged.
                owner.service.asBinder().unlinkToDeath(owner.deathRecipient, 0);
                ReviewServiceConnection owner1 = (ReviewServiceConnection) boundConnection.owner;
                owner1.service = null;
                // Unlike mode 0, serviceConnection stays set and pending tasks are not failed.
                owner1.isBound = false;
                return;
            }
        }
    }
}
