// Stand-in for the platform: where the compiled console lies and how its RPC policies are read.
package ru.weldalix.host.console;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;

import com.google.gwt.user.server.rpc.SerializationPolicy;
import com.google.gwt.user.server.rpc.SerializationPolicyLoader;

/**
 * The compiled console (host page plus the GWT module folder "console") is in the folder of the
 * system property host.console (default target/console-war).
 */
public final class ConsoleFiles
{
    public static final String CONSOLE_PROPERTY = "host.console";
    public static final String DEFAULT_CONSOLE = "target/console-war";

    public static Path getFolder()
    {
        return Paths.get(System.getProperty(CONSOLE_PROPERTY, DEFAULT_CONSOLE)).toAbsolutePath();
    }

    /**
     * The serialization policy the GWT compiler wrote for the module at moduleBaseURL, or null when
     * there is none.
     */
    public static SerializationPolicy loadPolicy(String moduleBaseURL, String strongName)
    {
        if (moduleBaseURL == null || strongName == null)
        {
            return null;
        }
        try
        {
            String modulePath = new URL(moduleBaseURL).getPath();
            Path file = getFolder().resolve(modulePath.replaceFirst("^/+", "")).resolve(
                    SerializationPolicyLoader.getSerializationPolicyFileName(strongName)).normalize();
            if (!file.startsWith(getFolder()) || !Files.isRegularFile(file))
            {
                return null;
            }
            try (InputStream in = Files.newInputStream(file))
            {
                return SerializationPolicyLoader.loadFromStream(in, null);
            }
        }
        catch (MalformedURLException | ParseException e)
        {
            return null;
        }
        catch (IOException e)
        {
            return null;
        }
    }

    private ConsoleFiles()
    {
    }
}
