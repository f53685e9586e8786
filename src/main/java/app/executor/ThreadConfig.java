package app.executor;

/**
 * What a pool thread does with a throwable its task lets escape. DEFAULT (the only policy) logs
 * it, which TaskRunnable kind 0 does itself.
 */
public final class ThreadConfig {
    public static final ThreadConfig DEFAULT = new ThreadConfig();

    private ThreadConfig() {
    }
}
