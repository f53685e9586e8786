// Stand-in for Glide's Preconditions.checkNotNull.
package checks;

public final class NullChecks {
    public static <T> T checkNotNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }
}
