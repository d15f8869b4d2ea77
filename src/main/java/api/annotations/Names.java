/*
 * Declares a documented method annotation, kept at runtime for reflection, whose value is a
 * required array of strings.
 */
package api.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Names {

    String[] value();
}
