package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Gives the serialized name of the annotated field or method, with optional
 * alternate names.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
@Documented
public @interface SerializedName {

    /**
     * @return the serialized name
     */
    String value();

    /**
     * @return the alternate names
     */
    String[] alternate() default {};
}
