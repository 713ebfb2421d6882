/*
 * Marks a method parameter with a required string value and an encoded flag, default false, kept
 * for reading at run time.
 */
package syvaRo.lIDID;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface QlolO {
    boolean encoded() default false;

    String value();
}
