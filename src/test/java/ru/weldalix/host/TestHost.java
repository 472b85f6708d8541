package ru.weldalix.host;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import ru.weldalix.sec.server.session.SessionRegistryNau;

/**
 * The program started once for all tests: HostMain on a free port, the default data file, a new
 * temporary storage folder.
 */
public final class TestHost
{
    private static HostMain host;
    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    private TestHost()
    {
    }

    public static synchronized HostMain get() throws Exception
    {
        if (host == null)
        {
            System.setProperty("host.storage", Files.createTempDirectory("host-storage").toString());
            host = HostMain.start(0);
        }
        return host;
    }

    /**
     * Registers a web session of the user, as the platform does when the user logs in to its web
     * interface; the mobile API opens sessions only for users who have one (no licence otherwise).
     */
    public static void openWebSession(String login) throws Exception
    {
        get().getContext().getBean(SessionRegistryNau.class).registerNewSession("web-" + login, login);
    }

    /** GET of the path (with its query) on the started program. */
    public static HttpResponse<String> httpGet(String pathAndQuery) throws Exception
    {
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://localhost:" + get().getPort() + pathAndQuery))
                .GET().build();
        return send(request);
    }

    public static String encode(String value)
    {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    private static HttpResponse<String> send(HttpRequest request) throws IOException, InterruptedException
    {
        return CLIENT.send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
    }
}
