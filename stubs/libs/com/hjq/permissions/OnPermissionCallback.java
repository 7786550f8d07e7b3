// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions, library not served).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** all: every requested permission is granted; otherwise the granted part of a partial grant. */
    void onGranted(List<String> permissions, boolean all);

    /** never: at least one of them is denied for good (the system will not ask again). */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
