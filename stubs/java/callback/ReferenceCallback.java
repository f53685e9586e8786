// Stand-in for the Play services callback that hands a value into an AtomicReference.
package callback;

import java.util.concurrent.atomic.AtomicReference;

public class ReferenceCallback {
    private final AtomicReference<Object> reference;

    public ReferenceCallback(AtomicReference<Object> reference, int kind) {
        this.reference = reference;
    }

    public void accept(Object value) {
        reference.set(value);
    }
}
