/*
 * Sends an in-app review request over the remote review service for the manager's package, passing
 * a ReviewCallback that reports to the completer; a RemoteException is logged and turned into a
 * failed task.
 */
package com.google.android.play.core.review;

import android.os.RemoteException;

import com.google.android.play.core.common.ModuleNames;

import external.google.android.play.core.internal.RequestTask;
import external.google.android.play.core.tasks.TaskCompleter;

final class ReviewRequestTask extends RequestTask {
  final ReviewManager manager;

  final TaskCompleter completer;

  ReviewRequestTask(ReviewManager manager, TaskCompleter completer, TaskCompleter taskCompleter) {
    // The first completer goes to RequestTask, while the second is the one the callback and the
    // failure path complete.
    super(completer);
    this.manager = manager;
    this.completer = taskCompleter;
  }

  @Override
  protected final void execute() {
    try {
      this.manager.reviewService.getService().requestReview(this.manager.packageName, ModuleNames.forModule("review"), new ReviewCallback(this.manager, this.completer));
    } catch (RemoteException ex) {
      ReviewManager.logger.logError((Throwable) ex, "error requesting in-app review for %s", new Object[] { this.manager.packageName });
      this.completer.completeExceptionally((Throwable) new RuntimeException((Throwable) ex));
    }
  }
}
