/*
 * Checks that a stored list appears in the XML file under the storage folder. Two invalid
 * additions are refused with validator messages, and neither changes that file or adds to the
 * settings. The list is then read from a second program started on the same folder. That program
 * is stopped in a finally block, and the first program's static Spring access is given back its
 * context, so later tests keep talking to the first program.
 */
package ru.weldalix.mobile.metainfoadmin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.weldalix.mobile.metainfoadmin.AdminFixture.INCIDENT;
import static ru.weldalix.mobile.metainfoadmin.AdminFixture.SERVICE_CALL;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.web.context.WebApplicationContext;

import net.customware.gwt.dispatch.server.Dispatch;
import ru.weldalix.commons.shared.FxException;
import ru.weldalix.core.server.SpringContext;
import ru.weldalix.core.server.metastorage.impl.metainfo.MetaStorageService;
import ru.weldalix.host.HostMain;
import ru.weldalix.host.TestHost;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.mobile.metainfoadmin.shared.AddMobileObjectCardAction;
import ru.weldalix.mobile.metainfoadmin.shared.GetMobileListDtoAction;

/**
 * The settings are stored as XML in the storage folder and read back when the program starts;
 * invalid settings are refused with the validators' messages and are not stored.
 */
class MobileSettingsStorageTest
{
    @AfterEach
    void deleteAdded() throws Exception
    {
        AdminFixture.deleteAdded();
    }

    @Test
    void storedAsXmlReadBackAtStartInvalidRefused() throws Exception
    {
        String uuid = AdminFixture.addList("Stored list", SERVICE_CALL, Collections.emptyList(), "operator");
        // The settings file sits at mobileSettings/mobileSettings.xml under the metastorage
        // folder.
        Path file = MetaStorageService.getFolder().resolve("mobileSettings").resolve("mobileSettings.xml");
        String xml = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        assertTrue(xml.contains("<mobileSettings>") && xml.contains(uuid) && xml.contains("Stored list"), xml);

        // Refused because the operator profile exists but nobody does. The message names the class
        // by its title.
        FxException refused = assertThrows(FxException.class,
                () -> AdminFixture.addList("Bad list", SERVICE_CALL, Collections.emptyList(), "nobody"));
        assertEquals("Profile 'nobody' not found (class 'Service call')", refused.getMessage());
        // A card built with a case and then given a class as well, a combination the validator
        // refuses.
        ObjectCard both = AdminFixture.newCard(SERVICE_CALL, Arrays.asList(INCIDENT));
        both.setClazz(SERVICE_CALL);
        refused = assertThrows(FxException.class, () -> AdminFixture.execute(new AddMobileObjectCardAction(both)));
        assertEquals("Class and cases should not both be declared", refused.getMessage());
        // The file must be identical byte for byte after both refusals, so neither refused setting
        // reached storage.
        assertEquals(xml, new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        // No stored card may have both a class and cases.
        assertTrue(AdminFixture.settings().getObjectCards().stream()
                .noneMatch(card -> card.getClazz() != null && !card.getCases().isEmpty()));

        // The list must come back with its caption and profile from what the second program read
        // at start.
        MobileList readBack = readAfterRestart(uuid);
        assertEquals("Stored list", readBack.getCaption().get(0).getValue());
        assertEquals(Arrays.asList("operator"), readBack.getProfiles());
    }

    /** Starts the program once more on the same storage folder and reads the list there. */
    private static MobileList readAfterRestart(String uuid) throws Exception
    {
        HostMain again = HostMain.start(0);
        try
        {
            // The Dispatch bean is taken from the second program's context, so the list comes from
            // that program's own loaded settings.
            return again.getContext().getBean(Dispatch.class).execute(new GetMobileListDtoAction(uuid)).getDto()
                    .getMobileList();
        }
        finally
        {
            // Stopped even when the read throws, before the first program's context is handed
            // back.
            again.stop();
            // Both programs run in this JVM: the platform's static Spring access goes back to the first.
            WebApplicationContext first = TestHost.get().getContext();
            first.getBean(SpringContext.class).setApplicationContext(first);
        }
    }
}
