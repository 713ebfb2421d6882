/*
 * Marker annotation with no elements that may be placed only on parameters and stays readable
 * through reflection at runtime.
 */
package pritaRa.Q11lo;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface O0lol {
}
