package test;

import android.content.res.Resources;

public abstract class ThemeUtils {

  /**
   * Calls {@link android.content.res.Resources.Theme#rebase()}.
   *
   * @param theme The theme to rebase.
   */
  public static void rebaseTheme(Resources.Theme theme) {
    theme.rebase();
  }
}
