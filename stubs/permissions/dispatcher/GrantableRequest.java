// Stand-in for PermissionsDispatcher (permissions.dispatcher), not served: a request that runs the guarded call once
// the permissions are granted.
package permissions.dispatcher;

public interface GrantableRequest extends PermissionRequest {
    void grant();
}
