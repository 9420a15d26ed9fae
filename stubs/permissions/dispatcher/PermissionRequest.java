// Stand-in for PermissionsDispatcher (permissions.dispatcher), not served: a pending permission request the user
// may let go on or stop.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
