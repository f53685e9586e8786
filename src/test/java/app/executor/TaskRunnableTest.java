/*
 * Robolectric tests of TaskRunnable kinds 1 to 3. Kind 1 stores an app set id in shared
 * preferences, kind 2 puts a listener's answer into a ResultHolder, and kind 3 runs JavaScript on
 * a web view through evaluateJavascript or a javascript: URL. appSetId drives kind 1 both with the
 * real context and with one whose preference commits fail.
 */
package app.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.webkit.ValueCallback;

import appset.AppSetIdClient;
import appset.AppSetIdException;
import appsetid.AppSetIdResult;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import results.VoidResult;
import tasks.TaskHolder;
import web.JsSupport;
import web.JsWebView;
import web.ResponseListener;
import web.ResultHolder;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    /**
     * One day in milliseconds, used to age the stored last-used time.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @After
    public void forgetJsSupport() {
        JsSupport.evaluateSupported = null;
    }

    @Test
    public void appSetIdIsStoredKeptRefreshedReplacedAndFailedStoresReported() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("app_set_id_storage", 0);
        // Wraps the real preferences so that every commit reports failure while reads and writes
        // still reach the same storage.
        Context failing = new ContextWrapper(context) {
            @Override
            public SharedPreferences getSharedPreferences(String name, int mode) {
                return failingCommits(SharedPreferences.class, super.getSharedPreferences(name, mode));
            }
        };
        // A failed commit must surface as AppSetIdException, give no result and leave no id
        // stored.
        TaskHolder failed = appSetId(failing);
        assertTrue(failed.task.getException() instanceof AppSetIdException);
        assertNull(failed.task.getResult());
        assertNull(prefs.getString("app_set_id", null));

        long start = System.currentTimeMillis();
        String id = ((AppSetIdResult) appSetId(context).task.getResult()).getId();
        assertEquals(id, prefs.getString("app_set_id", null));
        assertTrue(prefs.getLong("app_set_id_creation_time", -1) >= start);
        assertTrue(prefs.getLong("app_set_id_last_used_time", -1) >= start);

        // Last used 389 days ago: the same id comes back and its last-used time is refreshed.
        prefs.edit().putLong("app_set_id_last_used_time", start - 389 * DAY).commit();
        assertEquals(id, ((AppSetIdResult) appSetId(context).task.getResult()).getId());
        assertTrue(prefs.getLong("app_set_id_last_used_time", -1) >= start);

        // Last used 391 days ago: a new id replaces the old one in storage, so the expiry lies
        // between 389 and 391 days.
        prefs.edit().putLong("app_set_id_last_used_time", start - 391 * DAY).commit();
        String replaced = ((AppSetIdResult) appSetId(context).task.getResult()).getId();
        assertNotEquals(id, replaced);
        assertEquals(replaced, prefs.getString("app_set_id", null));
    }

    @Test
    public void listenerAnswerLandsInTheHoldersReference() {
        ResultHolder holder = new ResultHolder();
        VoidResult[] given = new VoidResult[1];
        // The listener gets a callback and a VoidResult; whatever it passes to the callback must
        // end up in holder.reference.
        ResponseListener listener = (callback, result) -> {
            given[0] = result;
            callback.accept("answer");
        };
        new TaskRunnable(holder, 2, listener).run();
        assertEquals("answer", holder.reference.get());
        assertNotNull(given[0]);
    }

    @Test
    public void javascriptRunsByEvaluateOrByJavascriptUrlAfterOneProbe() {
        Context context = RuntimeEnvironment.getApplication();
        JsWebView modern = new JsWebView(context);
        // On a web view where evaluateJavascript works, the probe records TRUE and no javascript:
        // URL is loaded.
        new TaskRunnable(modern, 3, "go()").run();
        assertEquals(Boolean.TRUE, JsSupport.evaluateSupported);
        assertEquals("go()", shadowOf(modern).getLastEvaluatedJavascript());
        assertNull(shadowOf(modern).getLastLoadedUrl());

        JsSupport.evaluateSupported = null;
        int[] probes = new int[1];
        // This web view throws from evaluateJavascript, so the runner has to fall back to loading
        // "javascript:" followed by the script.
        JsWebView old = new JsWebView(context) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> callback) {
                probes[0]++;
                throw new IllegalStateException("evaluateJavascript unsupported");
            }
        };
        new TaskRunnable(old, 3, "go()").run();
        assertEquals("javascript:go()", shadowOf(old).getLastLoadedUrl());
        // The second run uses the cached FALSE, so probes stays at 1.
        new TaskRunnable(old, 3, "stop()").run();
        assertEquals("javascript:stop()", shadowOf(old).getLastLoadedUrl());
        assertEquals(1, probes[0]);
        assertEquals(Boolean.FALSE, JsSupport.evaluateSupported);
    }

    private static TaskHolder appSetId(Context context) {
        TaskHolder holder = new TaskHolder();
        new TaskRunnable(new AppSetIdClient(context), 1, holder).run();
        return holder;
    }

    /** A preferences or editor wrapper whose commit() reports failure. */
    private static <T> T failingCommits(Class<T> type, Object real) {
        // A dynamic proxy over the interface: commit returns false, edit returns an editor proxy
        // with the same rule, and every other call goes to the real object.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
            if (method.getName().equals("commit")) {
                return false;
            }
            if (method.getName().equals("edit")) {
                return failingCommits(SharedPreferences.Editor.class, ((SharedPreferences) real).edit());
            }
            Object out = method.invoke(real, args);
            // Calls that return the real object, such as the editor's put methods, hand back the
            // proxy instead, so a chained commit is intercepted too.
            return out == real ? self : out;
        }));
    }
}
