// Stand-in for PermissionsDispatcher (permissions.dispatcher), not served: marks a class whose permission flow is
// dispatched by its checked-in *PermissionsDispatcher class.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RuntimePermissions {
}
