// Stand-in for the Play task success listener.
package listeners;

public interface SuccessListener {
    void onSuccess(Object result);
}
