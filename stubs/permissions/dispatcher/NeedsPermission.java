// Stand-in for PermissionsDispatcher (permissions.dispatcher), not served: marks the method of the permission flow
// (the checked-in *PermissionsDispatcher classes do the dispatching; no annotation processor runs).
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface NeedsPermission {
    String[] value();
}
