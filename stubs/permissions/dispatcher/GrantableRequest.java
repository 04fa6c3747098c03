// Stand-in for PermissionsDispatcher's GrantableRequest: a request that also runs the guarded call once granted.
package permissions.dispatcher;

public interface GrantableRequest extends PermissionRequest {
    void grant();
}
