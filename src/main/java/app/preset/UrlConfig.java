package app.preset;

/**
 * Where the server lives. base is read once from the preset.server system property, so a run can
 * point the app at another origin.
 */
public final class UrlConfig {
    public static final String base = System.getProperty("preset.server", "https://server.example");
    public static final String path = "/Preset_LMC/featured.php";

    public static String build(String path, String base) {
        return base + path;
    }
}
