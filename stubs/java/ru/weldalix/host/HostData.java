// Stand-in for the platform: the host's data file (system property host.data), read once at start.
package ru.weldalix.host;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

/**
 * Each platform stand-in that owns a part of the data reads its section (a JSON array) from here
 * when it starts: metaclasses, profiles, users, objects, comments, files, modules...
 */
@Component
public class HostData
{
    public static final String DATA_PROPERTY = "host.data";
    public static final String DEFAULT_DATA = "stubs/data/host-data.json";

    private static final Logger LOG = LoggerFactory.getLogger(HostData.class);

    private final Gson gson = new Gson();
    private final JsonObject root;

    public HostData() throws IOException
    {
        Path path = Paths.get(System.getProperty(DATA_PROPERTY, DEFAULT_DATA));
        LOG.info("Reading host data from {}", path.toAbsolutePath());
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8))
        {
            root = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** The elements of the named top-level array, each mapped to the given type; empty when absent. */
    public <T> List<T> getList(String section, Class<T> type)
    {
        JsonElement element = root.get(section);
        if (element == null || element.isJsonNull())
        {
            return new ArrayList<>();
        }
        Type listType = TypeToken.getParameterized(List.class, type).getType();
        return gson.fromJson(element, listType);
    }
}
