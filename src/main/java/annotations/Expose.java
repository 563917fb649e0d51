package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks whether the annotated field takes part in serialization and deserialization.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
@Documented
public @interface Expose {
    /**
     * Whether the annotated field is serialized. Defaults to true.
     */
    boolean serialize() default true;

    /**
     * Whether the annotated field is deserialized. Defaults to true.
     */
    boolean deserialize() default true;
}
