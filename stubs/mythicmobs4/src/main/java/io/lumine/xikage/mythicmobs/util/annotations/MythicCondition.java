// Stand-in for the MythicMobs 4 annotation io.lumine.xikage.mythicmobs.util.annotations.MythicCondition (called members only).
package io.lumine.xikage.mythicmobs.util.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MythicCondition {
    String name();

    String description() default "";

    String[] aliases() default {};
}
