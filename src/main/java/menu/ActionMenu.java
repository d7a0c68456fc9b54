package menu;

import android.content.Context;

import com.android.internal.view.menu.MenuBuilder;

/**
 * The menu the action bar shows.
 */
public class ActionMenu extends MenuBuilder {

    public ActionMenu(Context context) {
        super(context);
    }
}
