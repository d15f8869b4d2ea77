/*
 * Declares a documented parameter annotation, kept at runtime, with an optional string value
 * defaulting to empty and an encoding string defaulting to "binary".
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
public @interface EncodedValue {
    String value() default "";
    String encoding() default "binary";
}
