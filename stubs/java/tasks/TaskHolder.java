// Stand-in for the Play services object that owns a TaskCompletionSource.
package tasks;

public class TaskHolder {
    public final TaskCompleter task = new TaskCompleter();
}
