// Stand-in for Permissions4M's ListenerWrapper (com.joker.api.wrapper), which no registry serves.
package com.joker.api.wrapper;

public interface ListenerWrapper {
    interface PermissionRequestListener {
        void permissionGranted(int requestCode);

        void permissionDenied(int requestCode);

        void permissionRationale(int requestCode);
    }

    interface PermissionCustomRationaleListener {
        void permissionCustomRationale(int requestCode);
    }
}
