// Stand-in for the Play services listener that answers into a ReferenceCallback.
package web;

import callback.ReferenceCallback;
import results.VoidResult;

public interface ResponseListener {
    void handle(ReferenceCallback callback, VoidResult result);
}
