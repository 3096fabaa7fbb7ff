// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.utils.serialize.Optl (called members only).
package io.lumine.xikage.mythicmobs.utils.serialize;

/** A value that may be absent; get() gives null when it is. */
public class Optl<T> {
    private final T value;

    private Optl(T value) {
        this.value = value;
    }

    public static <T> Optl<T> empty() {
        return new Optl<>(null);
    }

    public T get() {
        return value;
    }

    public boolean isPresent() {
        return value != null;
    }
}
