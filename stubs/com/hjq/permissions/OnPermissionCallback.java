/*
 * Stand-in for XXPermissions' OnPermissionCallback (not served here).
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * The permissions granted; all is true when every one asked for is granted.
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * The permissions not granted.
     */
    void onDenied(List<String> permissions, boolean never);
}
