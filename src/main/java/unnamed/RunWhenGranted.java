/*
 * Runtime annotation that ties a method to one permission request code, read by reflection when
 * permission results arrive.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a no-argument method that AppUtils2.notifyPermissionResult runs once every permission of
 * the request with this code is granted.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RunWhenGranted {

    /**
     * The request code the annotated method answers to.
     */
    int value();
}
