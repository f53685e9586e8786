// Stand-in for the Play services evaluateJavascript support flag (null until probed).
package web;

public class JsSupport {
    public static Boolean evaluateSupported;
}
