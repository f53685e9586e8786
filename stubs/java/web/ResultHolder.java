// Stand-in for the Play services holder of an awaited result.
package web;

import java.util.concurrent.atomic.AtomicReference;

public class ResultHolder {
    public final AtomicReference<Object> reference = new AtomicReference<>();
}
