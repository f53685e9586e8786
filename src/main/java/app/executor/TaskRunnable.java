/*
 * Runs one of four unrelated jobs chosen by kind, and casts payload and owner to whatever that job
 * expects. Kind 0 runs a thread factory's submitted work. Kind 1 reads, renews or creates a stored
 * app set id and completes a task with it. Kind 2 hands a result holder's reference to a response
 * listener, and any other kind runs a JavaScript string in a web view. Pairing a kind with payload
 * or owner types its branch doesn't cast to fails with ClassCastException when run.
 */
package app.executor;

import callback.ReferenceCallback;

import tasks.TaskCompleter;
import tasks.TaskHolder;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.util.Log;
import android.webkit.WebView;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import web.JsSupport;
import web.JsWebView;
import web.ResponseListener;
import web.ResultHolder;

import appset.AppSetIdClient;
import appset.AppSetIdException;
import appsetid.AppSetIdResult;
import results.VoidResult;

public final class TaskRunnable implements Runnable {
    public final int kind;

    public final Object payload;
    public final Object owner;

    /**
     * Nothing is checked here; the caller must pass payload and owner of the types the chosen
     * kind's branch casts to.
     */
    public TaskRunnable(Object payload, int kind, Object owner) {
        this.kind = kind;

        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                NamedThreadFactory namedThreadFactory = (NamedThreadFactory) this.owner;
                if (namedThreadFactory.strictMode) {
                    // The policy applies only to the thread running this task and is set before
                    // the work starts. Because of penaltyDeath, any network access on that thread
                    // kills the process.
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                // Catching Throwable stops a failure in the submitted work from escaping run().
                // The failure is dropped unless ERROR logging is enabled for the tag.
                try {
                    ((Runnable) this.payload).run();
                    return;
                } catch (Throwable th) {
                    if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", th);
                        return;
                    }
                    return;
                }
            case 1:
                AppSetIdClient appSetIdClient = (AppSetIdClient) this.payload;
                Context context = (Context) appSetIdClient.context;
                // Both values come from the client's preferences: the id is null when absent, and
                // the last-use time is -1.
                String string = AppSetIdClient.getPreferences(context).getString("app_set_id", null);
                long lastUsedTime = AppSetIdClient.getPreferences(context).getLong("app_set_id_last_used_time", -1L);
                // The stored id expires 390 days after its last use.
                long expiryTime = lastUsedTime != -1 ? lastUsedTime + 33696000000L : -1L;
                TaskCompleter task = ((TaskHolder) this.owner).task;
                // A missing last-use time (-1) gives expiryTime = -1. Every current time exceeds
                // that, so a new id is made, as it is for a null stored id.
                if (string == null || System.currentTimeMillis() > expiryTime) {
                    string = UUID.randomUUID().toString();
                    try {
                        // commit() writes synchronously and returns false on failure, so each step
                        // is checked before the next one. The id is written first, so if a later
                        // step fails it stays stored while the task still receives the exception.
                        if (context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().putString("app_set_id", string).commit()) {
                            AppSetIdClient.updateLastUsedTime(context);
                            SharedPreferences sharedPreferences = context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
                            long currentTimeMillis = System.currentTimeMillis();
                            if (!sharedPreferences.edit().putLong("app_set_id_creation_time", currentTimeMillis).commit()) {
                                Log.e("AppSet", "Failed to store app set ID creation time for App " + context.getPackageName());
                                throw new AppSetIdException("Failed to store the app set ID creation time.");
                            }
                        } else {
                            Log.e("AppSet", "Failed to store app set ID generated for App " + context.getPackageName());
                            throw new AppSetIdException("Failed to store the app set ID.");
                        }
                    } catch (AppSetIdException e) {
                        // Each storage failure completes the task with its exception and returns
                        // before setResult, so the task is completed once on every path.
                        task.setException(e);
                        return;
                    }
                } else {
                    try {
                        // A still-valid id is reused and only updateLastUsedTime runs; if that
                        // fails, the task fails.
                        AppSetIdClient.updateLastUsedTime(context);
                    } catch (AppSetIdException e2) {
                        task.setException(e2);
                        return;
                    }
                }
                // Reached with either the kept id or the newly stored one.
                task.setResult(new AppSetIdResult(string, 1));
                return;
            case 2:
                VoidResult voidResult = new VoidResult();
                ResponseListener responseListener = (ResponseListener) this.owner;
                AtomicReference<Object> atomicReference = ((ResultHolder) this.payload).reference;
                // The listener receives a fresh VoidResult and a ReferenceCallback built over the
                // holder's AtomicReference.
                responseListener.handle(new ReferenceCallback(atomicReference, 25), voidResult);
                return;
            default:
                WebView webView = (JsWebView) this.payload;
                String str = (String) this.owner;
                boolean booleanValue;
                // The class lock keeps two threads from probing at the same time. The probe runs
                // only while the static JsSupport.evaluateSupported is still null, so its answer
                // is shared by every instance.
                synchronized (JsSupport.class) {
                    Boolean bool = JsSupport.evaluateSupported;
                    if (bool == null) {
                        try {
                            // An empty function shows whether evaluateJavascript can be used;
                            // IllegalStateException caches false instead of true.
                            webView.evaluateJavascript("(function(){})()", null);
                            JsSupport.evaluateSupported = Boolean.TRUE;
                        } catch (IllegalStateException e) {
                            JsSupport.evaluateSupported = Boolean.FALSE;
                        }
                    }
                    booleanValue = JsSupport.evaluateSupported.booleanValue();
                }
                if (booleanValue) {
                    webView.evaluateJavascript(str, null);
                    return;
                } else {
                    // Without evaluateJavascript the script runs as a URL, so "f()" becomes
                    // "javascript:f()".
                    webView.loadUrl("javascript:".concat(str));
                    return;
                }
        }
    }

    /**
     * Used by NamedThreadFactory: it fixes kind to 0, so run() takes the StrictMode branch with
     * that factory as owner.
     */
    public TaskRunnable(NamedThreadFactory owner, Runnable payload) {
        this.kind = 0;
        this.owner = owner;
        this.payload = payload;
    }
}
