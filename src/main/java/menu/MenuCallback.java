package menu;

import android.view.MenuItem;

/**
 * Hears an action menu's item selections and mode changes.
 */
public interface MenuCallback {
    boolean onMenuItemSelected(ActionMenu menu, MenuItem item);

    void onMenuModeChange(ActionMenu menu);
}
