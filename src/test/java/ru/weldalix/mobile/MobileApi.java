package ru.weldalix.mobile;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.common.collect.Lists;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import ru.weldalix.host.TestHost;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.metainfo.shared.mobile.MobileContent;
import ru.weldalix.metainfo.shared.mobile.MobileSettings;
import ru.weldalix.metainfo.shared.mobile.PresentationType;
import ru.weldalix.metainfo.shared.mobile.cards.CommentsSettings;
import ru.weldalix.metainfo.shared.mobile.cards.FilesSettings;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.metainfo.shared.mobile.lists.MobileObjectList;
import ru.weldalix.metainfo.shared.spi.store.Transition;
import ru.weldalix.metainfo.shared.ui.LocalizedString;
import ru.weldalix.mobile.metainfo.MobileSettingsService;

/**
 * The mobile app's side of the tests: logs in, calls the API of the started program, and stores
 * the mobile settings (lists, cards) the tests need through {@link MobileSettingsService}.
 */
public final class MobileApi
{
    static final String BASE = "/rest-mobile/v1";

    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    private MobileApi()
    {
    }

    /** Opens the user's web session, logs in to the mobile API and returns the access key. */
    public static String login(String login, String password) throws Exception
    {
        TestHost.openWebSession(login);
        HttpResponse<String> response = requestKey(login, password);
        assertEquals(200, response.statusCode(), response.body());
        return response.body();
    }

    /** POST of login and password in the form body to /get-access-key (nothing of them in the URL). */
    static HttpResponse<String> requestKey(String login, String password) throws Exception
    {
        return postForm("/get-access-key", "login=" + login + "&password=" + password);
    }

    /** GET of the API path (with its query, values encoded) with the access key. */
    public static HttpResponse<String> get(String key, String pathAndQuery) throws Exception
    {
        return TestHost.httpGet(BASE + pathAndQuery + (pathAndQuery.contains("?") ? "&" : "?") + "access_key=" + key);
    }

    /** POST of a form ("name=value&...", values encoded) with the access key. */
    static HttpResponse<String> post(String key, String path, String form) throws Exception
    {
        return postForm(path, "access_key=" + key + "&" + form);
    }

    private static HttpResponse<String> postForm(String path, String form) throws Exception
    {
        return send(HttpRequest.newBuilder(uri(path)).header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build());
    }

    /** POST of one file as multipart/form-data, the other parameters in the query. */
    static HttpResponse<String> postFile(String key, String pathAndQuery, String name, String type, byte[] content)
            throws Exception
    {
        String boundary = "mobile-test-boundary";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name
                + "\"\r\nContent-Type: " + type + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(content);
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return send(HttpRequest.newBuilder(uri(pathAndQuery + "&access_key=" + key))
                .header("Content-Type", "multipart/form-data; boundary=" + boundary)
                .POST(HttpRequest.BodyPublishers.ofByteArray(body.toByteArray())).build());
    }

    public static JsonElement json(HttpResponse<String> response)
    {
        assertEquals(200, response.statusCode(), response.body());
        return JsonParser.parseString(response.body());
    }

    /** The "uuid" of each element of a JSON array. */
    public static List<String> uuids(JsonElement array)
    {
        List<String> result = new ArrayList<>();
        for (JsonElement element : array.getAsJsonArray())
        {
            result.add(element.getAsJsonObject().get("uuid").getAsString());
        }
        return result;
    }

    /**
     * Puts the contents in front of the stored lists and cards, in place of those with the same
     * uuids, so that tests do not depend on each other's settings.
     */
    static void store(MobileContent... contents) throws Exception
    {
        MobileSettingsService service = TestHost.get().getContext().getBean(MobileSettingsService.class);
        MobileSettings current = service.getSettingsOrEmpty();
        MobileSettings settings = new MobileSettings();
        List<MobileContent> given = Arrays.asList(contents);
        for (MobileContent content : Lists.reverse(given))
        {
            if (content instanceof MobileList)
            {
                settings.getLists().add(0, (MobileList)content);
            }
            else
            {
                settings.getObjectCards().add(0, (ObjectCard)content);
            }
        }
        for (MobileList list : current.getLists())
        {
            if (!given.contains(list))
            {
                settings.getLists().add(list);
            }
        }
        for (ObjectCard card : current.getObjectCards())
        {
            if (!given.contains(card))
            {
                settings.getObjectCards().add(card);
            }
        }
        service.importSettings(settings);
    }

    /** A list of the class or case (a case goes to the cases) showing the attributes. */
    static MobileObjectList list(String uuid, String title, String fqn, String... attrCodes)
    {
        MobileObjectList list = content(new MobileObjectList(), uuid, fqn, attrCodes);
        list.setCaption(Lists.newArrayList(new LocalizedString("ru", title)));
        return list;
    }

    /**
     * The card of both serviceCall cases that the card, edit and possible-values tests share (given
     * by its cases, so that a card of the class alone stored by other tests does not hide it).
     */
    static ObjectCard serviceCallCard()
    {
        ObjectCard card = content(new ObjectCard(), "test-card-serviceCall", "serviceCall$incident", "title",
                "number", "state", "clientEmployee", "urgency", "registrationDate", "description", "resolutionTime",
                "massProblem", "solution", "files");
        card.getCases().add(ClassFqn.parse("serviceCall$request"));
        card.setCommentsSettings(new CommentsSettings(true));
        card.setFilesSettings(new FilesSettings(true));
        card.setTransitions(Lists.newArrayList(new Transition("registered", "inprogress"),
                new Transition("registered", "resolved"), new Transition("inprogress", "resolved")));
        return card;
    }

    static <T extends MobileContent> T visibleTo(T content, String... profiles)
    {
        content.setProfiles(Arrays.asList(profiles));
        return content;
    }

    private static <T extends MobileContent> T content(T content, String uuid, String fqn, String... attrCodes)
    {
        content.setUuid(uuid);
        ClassFqn classFqn = ClassFqn.parse(fqn);
        if (classFqn.isClass())
        {
            content.setClazz(classFqn);
        }
        else
        {
            content.setCases(Arrays.asList(classFqn));
        }
        for (String code : attrCodes)
        {
            content.addAttribute(new MobileAttribute(uuid + "-" + code, code, PresentationType.WITH_TITLE));
        }
        return content;
    }

    private static URI uri(String pathAndQuery) throws Exception
    {
        return URI.create("http://localhost:" + TestHost.get().getPort() + BASE + pathAndQuery);
    }

    private static HttpResponse<String> send(HttpRequest request) throws Exception
    {
        return CLIENT.send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
    }
}
