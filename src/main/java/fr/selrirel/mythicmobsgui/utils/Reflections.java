package fr.selrirel.mythicmobsgui.utils;

import java.lang.reflect.Field;

/**
 * Access to a private field by name, for example the profile of a skull meta.
 */
public class Reflections {

	public interface FieldAccessor {
		void set(Object target, Object value);
	}

	/**
	 * Searches target and its superclasses for a field with this name whose type is fieldType or
	 * a subtype. The accessor wraps reflection failures in RuntimeException.
	 */
	public static FieldAccessor getField(Class<?> target, String name, Class<?> fieldType) {
		for (Class<?> c = target; c != null; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.getName().equals(name) && fieldType.isAssignableFrom(field.getType())) {
					field.setAccessible(true);
					return (obj, value) -> {
						try {
							field.set(obj, value);
						} catch (IllegalAccessException e) {
							throw new RuntimeException("Cannot write field " + name, e);
						}
					};
				}
			}
		}
		throw new IllegalArgumentException("Cannot find field " + name + " of type " + fieldType.getName() + " in " + target.getName());
	}
}
