/*
 * Declares a documented parameter annotation, kept at runtime, with a required string value and a
 * boolean encoded element defaulting to false.
 */
package api.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface EncodedNamed {

    String value();
    boolean encoded() default false;
}
