/*
 * Holds a null-check helper plus three shared instances created once, when the class is
 * initialized.
 */
package util;

import app.signin.ActionFactory;
import app.signin.AppActions;
import app.signin.DialogHelper;


public abstract class Preconditions {
  /**
   * Throws NullPointerException carrying msg when obj is null; otherwise it returns without
   * effect.
   */
  public static void checkNotNull(Object obj, String msg) {
    if (obj == null) {
      throw new NullPointerException(msg);
    }
  }

  public static final ActionFactory actionFactory = new ActionFactory(26);
  public static final DialogHelper dialogHelper = new DialogHelper(26);
  public static final AppActions appActions = new AppActions(27);
}
