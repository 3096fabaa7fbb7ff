package fr.selrirel.mythicmobsgui.utils;

@FunctionalInterface
public interface TriConsumer<A, B, C> {
	void accept(A a, B b, C c);
}
