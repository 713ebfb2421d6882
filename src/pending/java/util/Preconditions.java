package util;

import app.signin.ActionFactory;
import app.signin.AppActions;
import app.signin.DialogHelper;

import androidx.emoji2.text.m_2;

public abstract class Preconditions {
  /**
   * Throws NullPointerException carrying msg when obj is null; any non-null value passes.
   */
  public static void checkNotNull(Object obj, String msg) {
    if (obj == null) {
      throw new NullPointerException(msg);
    }
  }

  /**
   * These shared instances are created once, when the class initializes.
   */
  public static final m_2 emojiInitializer = new m_2(13);
  public static final ActionFactory actionFactory = new ActionFactory(26);
  public static final DialogHelper dialogHelper = new DialogHelper(26);
  public static final AppActions appActions = new AppActions(27);
}
