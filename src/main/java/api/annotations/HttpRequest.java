package api.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface HttpRequest {

    /**
     * Has no default, so every use of this annotation must name the method.
     */
    String method();

    /**
     * Mark as method with body, or not.
     * @return true if it has a body
     */
    boolean hasBody() default false;

    /**
     * Path for the method
     * @return path
     */
    String path() default "";
}
