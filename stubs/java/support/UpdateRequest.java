// Stand-in for Play in-app update's info request: not rebuilt; always answers "no update" (status 1).
package support;

import android.content.Context;

import listeners.SuccessListener;

public class UpdateRequest {
    public UpdateRequest(Context context) {
    }

    public void addOnSuccessListener(SuccessListener listener) {
        listener.onSuccess(new UpdateInfo(1, null));
    }
}
