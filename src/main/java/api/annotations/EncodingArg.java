/*
 * Declares a documented parameter annotation, kept at runtime, with one encoding string element
 * that defaults to "binary" when omitted.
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
public @interface EncodingArg {

    String encoding() default "binary";
}
