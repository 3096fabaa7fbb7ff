// Stands in for the MythicMobs 5 annotation io.lumine.mythic.core.utils.annotations.MythicMechanic (called members only).
package io.lumine.mythic.core.utils.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names and describes a skill mechanic class. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MythicMechanic {
	String name();

	String description() default "";

	String[] aliases() default {};
}
