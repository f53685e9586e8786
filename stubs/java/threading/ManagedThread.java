// Stand-in for the thread Glide's default thread factory makes (kind 1: a pool thread).
package threading;

import android.os.Process;

public class ManagedThread extends Thread {
    private final int kind;

    public ManagedThread(Runnable runnable, int kind) {
        super(runnable);
        this.kind = kind;
    }

    @Override
    public void run() {
        // A pool thread runs just above background priority, as Glide's do.
        if (kind == 1) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
        }
        super.run();
    }
}
