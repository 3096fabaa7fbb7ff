package fr.selrirel.mythicmobsgui.utils;

import java.lang.reflect.Field;

/**
 * Access to a private field by name, for example the profile of a skull meta.
 */
public class Reflections {

	public interface FieldAccessor<T> {
		T get(Object target);

		void set(Object target, Object value);

		boolean hasField(Object target);
	}

	/**
	 * Searches target and its superclasses for a field with this name whose type is fieldType or
	 * a subtype. The accessor wraps reflection failures in RuntimeException.
	 */
	public static <T> FieldAccessor<T> getField(Class<?> target, String name, Class<T> fieldType) {
		for (Class<?> c = target; c != null; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.getName().equals(name) && fieldType.isAssignableFrom(field.getType())) {
					field.setAccessible(true);
					return new FieldAccessor<T>() {
						@Override
						public T get(Object target) {
							try {
								return fieldType.cast(field.get(target));
							} catch (IllegalAccessException e) {
								throw new RuntimeException("Cannot read field " + name, e);
							}
						}

						@Override
						public void set(Object target, Object value) {
							try {
								field.set(target, value);
							} catch (IllegalAccessException e) {
								throw new RuntimeException("Cannot write field " + name, e);
							}
						}

						@Override
						public boolean hasField(Object target) {
							return field.getDeclaringClass().isAssignableFrom(target.getClass());
						}
					};
				}
			}
		}
		throw new IllegalArgumentException("Cannot find field " + name + " of type " + fieldType.getName() + " in " + target.getName());
	}
}
