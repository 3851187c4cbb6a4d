/*
 * Marks a method parameter with a string key; runtime retention lets reflection read the key while
 * the program runs.
 */
package app.tnt.ui;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER) @Retention(RetentionPolicy.RUNTIME)
public @interface ParamKey {
    String value();
}
