package permissions;

import java.util.List;

/**
 * Hears the outcome of a permission request.
 */
public interface PermissionCallback {
    void onPermissionsResult(List deniedPermissions, List grantedPermissions, List needPermissions);

    void onPermissionsNeeded(List needPermissions);
}
