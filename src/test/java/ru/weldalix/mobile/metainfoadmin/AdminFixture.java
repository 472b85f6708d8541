/*
 * Lets the admin console tests run console actions directly on the program's Dispatch bean and
 * call host operations over HTTP on localhost. addList and addCard record each new uuid in static
 * lists. deleteAdded removes everything recorded and empties the records, so a test that adds
 * content should call it afterwards. The getters read lists, cards and the whole settings back
 * through the matching Get actions, and uuids and codes flatten results for assertions.
 */
package ru.weldalix.mobile.metainfoadmin;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.customware.gwt.dispatch.server.Dispatch;
import net.customware.gwt.dispatch.shared.Action;
import net.customware.gwt.dispatch.shared.Result;
import ru.weldalix.host.TestHost;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.metainfo.shared.mobile.MobileSettings;
import ru.weldalix.metainfo.shared.mobile.PresentationType;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.metainfo.shared.spi.store.Transition;
import ru.weldalix.mobile.metainfoadmin.shared.AddMobileListAction;
import ru.weldalix.mobile.metainfoadmin.shared.AddMobileObjectCardAction;
import ru.weldalix.mobile.metainfoadmin.shared.DeleteMobileListAction;
import ru.weldalix.mobile.metainfoadmin.shared.DeleteMobileObjectCardAction;
import ru.weldalix.mobile.metainfoadmin.shared.GetMobileListDtoAction;
import ru.weldalix.mobile.metainfoadmin.shared.GetMobileObjectCardDtoAction;
import ru.weldalix.mobile.metainfoadmin.shared.GetMobileSettingsAction;

/**
 * Runs the console's actions on the gwt-dispatch Dispatch of the started program (the one its
 * servlet uses) and the host operations over HTTP. The lists and cards a test adds are deleted
 * by {@link #deleteAdded()}, so that no test sees another's.
 */
public final class AdminFixture
{
    public static final ClassFqn SERVICE_CALL = ClassFqn.parse("serviceCall");
    public static final ClassFqn INCIDENT = ClassFqn.parse("serviceCall$incident");
    static final ClassFqn REQUEST = ClassFqn.parse("serviceCall$request");
    /** The class of the data file kept for the host operation tests. */
    static final ClassFqn ITEM = ClassFqn.parse("hostOpsItem");

    private static final HttpClient HTTP = HttpClient.newHttpClient();
    /**
     * Static, so uuids collect across tests until deleteAdded clears them.
     */
    private static final List<String> ADDED_LISTS = new ArrayList<>();
    private static final List<String> ADDED_CARDS = new ArrayList<>();

    private AdminFixture()
    {
    }

    /**
     * Looks the Dispatch bean up in the started program's context on each call.
     */
    static Dispatch dispatch() throws Exception
    {
        return TestHost.get().getContext().getBean(Dispatch.class);
    }

    public static <R extends Result> R execute(Action<R> action) throws Exception
    {
        return dispatch().execute(action);
    }

    /**
     * Cases and profiles are copied into new ArrayLists for the action, and its last argument is
     * null. The returned uuid is recorded for deleteAdded.
     */
    public static String addList(String title, ClassFqn clazz, List<ClassFqn> cases, String... profiles) throws Exception
    {
        String uuid = execute(new AddMobileListAction(title, clazz, new ArrayList<>(cases),
                new ArrayList<>(Arrays.asList(profiles)), null)).getUuid();
        ADDED_LISTS.add(uuid);
        return uuid;
    }

    /** A new card; transitions as "from>to". */
    public static ObjectCard newCard(ClassFqn clazz, List<ClassFqn> cases, String... transitions)
    {
        ObjectCard card = new ObjectCard();
        // The class is set only when no cases are given. For example, newCard(SERVICE_CALL,
        // List.of(INCIDENT)) leaves the class null and binds the card to the incident case alone.
        card.setClazz(cases.isEmpty() ? clazz : null);
        card.setCases(cases);
        List<Transition> list = new ArrayList<>();
        for (String transition : transitions)
        {
            // "registered>resolved" splits into from registered, to resolved. A string without '>'
            // throws ArrayIndexOutOfBoundsException.
            list.add(new Transition(transition.split(">")[0], transition.split(">")[1]));
        }
        card.setTransitions(list);
        return card;
    }

    public static String addCard(ObjectCard card) throws Exception
    {
        String uuid = execute(new AddMobileObjectCardAction(card)).getUuid();
        ADDED_CARDS.add(uuid);
        return uuid;
    }

    static MobileAttribute attribute(String code)
    {
        // The attribute uuid is left null.
        return new MobileAttribute(null, code, PresentationType.WITH_TITLE);
    }

    static MobileList list(String uuid) throws Exception
    {
        return execute(new GetMobileListDtoAction(uuid)).getDto().getMobileList();
    }

    static ObjectCard card(String uuid) throws Exception
    {
        return execute(new GetMobileObjectCardDtoAction(uuid)).getDto().getObjectCard();
    }

    public static MobileSettings settings() throws Exception
    {
        // The result holds a settings wrapper around the settings, hence the two getters.
        return execute(new GetMobileSettingsAction()).getMobileSettings().getMobileSettings();
    }

    static List<String> uuids(List<? extends ru.weldalix.metainfo.shared.ui.Content> contents)
    {
        List<String> result = new ArrayList<>();
        contents.forEach(content -> result.add(content.getUuid()));
        return result;
    }

    static List<String> codes(List<MobileAttribute> attributes)
    {
        List<String> result = new ArrayList<>();
        attributes.forEach(attribute -> result.add(attribute.getCode()));
        return result;
    }

    /** POST of a host operation (path and query under /host/), with an optional body. */
    static HttpResponse<String> hostPost(String pathAndQuery, String body) throws Exception
    {
        // A null body is sent as an empty string, so the request is still a POST, with zero
        // length.
        HttpRequest request = HttpRequest.newBuilder(hostUri(pathAndQuery))
                .POST(HttpRequest.BodyPublishers.ofString(body == null ? "" : body, StandardCharsets.UTF_8))
                .build();
        return HTTP.send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
    }

    static HttpResponse<String> hostGet(String pathAndQuery) throws Exception
    {
        return HTTP.send(HttpRequest.newBuilder(hostUri(pathAndQuery)).GET().build(),
                HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
    }

    /**
     * Lists are deleted before cards. A failing delete throws before the records are cleared, so
     * every recorded uuid stays for the next call.
     */
    public static void deleteAdded() throws Exception
    {
        for (String uuid : ADDED_LISTS)
        {
            execute(new DeleteMobileListAction(uuid));
        }
        for (String uuid : ADDED_CARDS)
        {
            execute(new DeleteMobileObjectCardAction(uuid));
        }
        ADDED_LISTS.clear();
        ADDED_CARDS.clear();
    }

    private static URI hostUri(String pathAndQuery) throws Exception
    {
        // Host operations are under /host/ on the same port, outside the mobile API base path.
        return URI.create("http://localhost:" + TestHost.get().getPort() + "/host/" + pathAndQuery);
    }
}
