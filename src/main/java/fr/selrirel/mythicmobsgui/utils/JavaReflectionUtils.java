/*
 * Reflection helpers that read or write a field, or invoke a method by name, on an object's
 * runtime class, calling setAccessible so non-public members can be reached. Lookups use
 * getDeclaredField and getDeclaredMethod(s), so only members declared directly on that class are
 * found, not inherited ones. Every helper catches any exception, prints its stack trace, and then
 * returns null or simply returns. Results are cast unchecked, so a wrong type shows up only where
 * the caller uses the value.
 */
package fr.selrirel.mythicmobsgui.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public class JavaReflectionUtils {
	/**
	 * fieldClass only fixes T at compile time and is not read at runtime.
	 */
	public static <T, R> T getField(Class<T> fieldClass, R clazz, String fieldName) {
		try {
			Field f = clazz.getClass().getDeclaredField(fieldName);
			f.setAccessible(true);
			return (T) f.get(clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	public static <T, R> void setField(R clazz, T value, String fieldName) {
		try {
			Field f = clazz.getClass().getDeclaredField(fieldName);
			f.setAccessible(true);
			f.set(clazz, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static <T> void getMethod(T clazz, String methodName, List<Class<?>> parametersClasses, Object... parameters) {
		try {
			// The listed classes must match the declared parameter types exactly; for example,
			// int.class and Integer.class are different.
			Method m = clazz.getClass().getDeclaredMethod(methodName, parametersClasses.toArray(new Class<?>[0]));
			m.setAccessible(true);
			m.invoke(clazz, parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static <T> void getMethod(T clazz, String methodName, Object... parameters) {
		try {
			// Matches by name and argument count only and takes the first hit from
			// getDeclaredMethods. When nothing matches, get() throws NoSuchElementException, which
			// is caught.
			Method m = Arrays.stream(clazz.getClass().getDeclaredMethods()).filter(d -> d.getName().equals(methodName) && d.getParameterCount() == parameters.length).findFirst().get();
			m.setAccessible(true);
			m.invoke(clazz, parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static <T> void getMethod(T clazz, String methodName) {
		try {
			Method m = clazz.getClass().getDeclaredMethod(methodName);
			m.setAccessible(true);
			m.invoke(clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The class object is passed as the receiver, which reflection ignores for a static method, so
	 * a static no-argument method can be called this way.
	 */
	public static <T> T getMethod(Class<T> methodClass, String methodName) {
		try {
			Method m = methodClass.getDeclaredMethod(methodName);
			m.setAccessible(true);
			return (T) m.invoke(methodClass);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	public static <T, R> T getMethod(Class<T> returnType, R clazz, String methodName, List<Class<?>> parametersClasses, Object... parameters) {
		try {
			Method m = clazz.getClass().getDeclaredMethod(methodName, parametersClasses.toArray(new Class<?>[0]));
			m.setAccessible(true);
			return (T) m.invoke(clazz, parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	public static <T> T getMethod(Class<T> returnType, String methodName, Object... parameters) {
		try {
			// The same name-and-count matching as above, but over returnType's own declared
			// methods, with returnType as the receiver.
			Method m = Arrays.stream(returnType.getDeclaredMethods()).filter(d -> d.getName().equals(methodName) && d.getParameterCount() == parameters.length).findFirst().get();
			m.setAccessible(true);
			return (T) m.invoke(returnType, parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	private String 下地狱去吧 = "123|123|321";
	
	/**
	 * The result is cast unchecked to T.
	 */
	public static <T, R> T getMethod(Class<T> returnType, R clazz, String methodName) {
		try {
			Method m = clazz.getClass().getDeclaredMethod(methodName);
			m.setAccessible(true);
			return (T) m.invoke(clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
}
