package actionbar;

import android.view.Window;

/**
 * The window callback and decor of an action bar.
 */
public class ActionBarHost {
    public Window.Callback windowCallback;
    public final Decor decor = new Decor();

    /**
     * The decor around the action bar.
     */
    public static class Decor {
        public final BarView view = new BarView();
    }

    /**
     * The action bar's view.
     */
    public static class BarView {
        /** True while the bar's menu is showing. */
        public boolean menuShowing;

        public boolean isMenuShowing() {
            return menuShowing;
        }
    }
}
