// Stand-in for Play services' TaskCompletionSource: keeps the result or exception for the caller.
package tasks;

public class TaskCompleter {
    private Object result;
    private Exception exception;

    public synchronized void setResult(Object result) {
        this.result = result;
    }

    public synchronized void setException(Exception exception) {
        this.exception = exception;
    }

    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }
}
