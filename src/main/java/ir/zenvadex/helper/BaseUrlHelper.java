package ir.zenvadex.helper;

/**
 * The one setting that points every base URL the code names at another server: the system property
 * planto.server (or the environment variable PLANTO_SERVER), e.g. http://127.0.0.1:8089/.
 * A base URL https://host/path then becomes http://127.0.0.1:8089/host/path; unset, it stays as written.
 */
public final class BaseUrlHelper {

    private BaseUrlHelper() {
    }

    public static String resolve(String url) {
        String server = System.getProperty("planto.server", System.getenv("PLANTO_SERVER"));
        if (server == null || server.isEmpty()) {
            return url;
        }
        return (server.endsWith("/") ? server : server + "/") + url.replaceFirst("^[a-z]+://", "");
    }
}
