/*
 * Request-scoped Spring bean that finds which mobile object cards and lists the current user may
 * see. Settings are loaded once per request in init, and MobileSettings.EMPTY_SETTINGS stands in
 * when none exist. A card lookup first looks for a card whose cases contain the exact FQN, then
 * falls back to a card bound to fqnOfClass(). Every lookup passes through checkPermission, under
 * which content with no profiles is visible to everyone.
 */
package ru.weldalix.mobile.metainfo;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;
import org.springframework.web.context.WebApplicationContext;

import ru.weldalix.common.shared.utils.IProperties;
import ru.weldalix.core.server.SpringContext;
import ru.weldalix.core.shared.utils.UuidHelper;
import ru.weldalix.metainfo.server.spi.ui.UiSecurityChecker;
import ru.weldalix.metainfo.server.spi.ui.UiSecurityContext;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.mobile.MobileContent;
import ru.weldalix.metainfo.shared.mobile.MobileSettings;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;

/**
 * Утилитный класс, который отвечает за поиск объектов натройки мобильного представления
 *
 */
@Component(MobileContentsHelper.NAME)
@Scope(WebApplicationContext.SCOPE_REQUEST)
public class MobileContentsHelper
{
    /**
     * Shared by the Component annotation and get(), so both refer to the same bean.
     */
    public static final String NAME = "mobileContentsHelper";

    @Inject
    private MobileSettingsService settingsService;
    @Inject
    private UiSecurityChecker uiSecurityChecker;

    /**
     * Stays null until init runs; every lookup dereferences it.
     */
    private Optional<MobileSettings> settings;

    /**
     * Static access for code that is not injected; it needs a running Spring context and, because
     * of request scope, an active web request.
     */
    public static final MobileContentsHelper get()
    {
        return SpringContext.getInstance().getBean(NAME, MobileContentsHelper.class);
    }

    MobileContentsHelper()
    {

    }

    /**
     * Derives the class FQN from the UUID and reports whether any visible card matches it,
     * including the fallback lookup.
     */
    public boolean cardForObjectExists(String uuid)
    {
        return findCardForProfile(UuidHelper.toClassFqn(uuid)).isPresent();
    }

    /**
     * A card listing the given FQN among its cases takes precedence; only when none exists does
     * the lookup retry with classFqn.fqnOfClass().
     */
    public Optional<ObjectCard> findCardForProfile(final ClassFqn classFqn)
    {
        Optional<ObjectCard> firstMatch = getMobileCard(classFqn);

        if (!firstMatch.isPresent())
        {
            firstMatch = getParentMobileCard(classFqn.fqnOfClass());
        }

        return firstMatch;
    }

    /**
     * First list with this UUID that the user may see. A hidden list and an unknown UUID both
     * yield absent, and visibility is checked against the list's own class FQN.
     */
    public Optional<? extends MobileList> findListForCurrentUser(final String uuid)
    {
        return FluentIterable.from(settings.or(MobileSettings.EMPTY_SETTINGS).getLists())
            .firstMatch(new Predicate<MobileContent>()
        {
            @Override
            public boolean apply(MobileContent content)
            {
                if (content.getUuid().equals(uuid) && checkPermission(content, content.getFqnOfClass()))
                {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * All visible lists in configuration order, as an immutable list, or an empty one when no
     * settings exist.
     */
    public Collection<? extends MobileList> findListsForCurrentUser()
    {
        return FluentIterable.from(settings.or(MobileSettings.EMPTY_SETTINGS).getLists())
            .filter(new Predicate<MobileContent>()
            {
                @Override
                public boolean apply(MobileContent content)
                {
                    return checkPermission(content, content.getFqnOfClass());
                }
            })
            .toList();

    }

    /**
     * Declared cases, or a new one-element list holding clazz when none are declared. The
     * non-empty branch returns the content's own list, so callers must not modify it.
     */
    public List<ClassFqn> getCases(MobileContent content)
    {
        if (content.getCases().isEmpty())
        {
            return Lists.newArrayList(content.getClazz());
        }
        return content.getCases();
    }

    @PostConstruct
    public void init()
    {
        settings = settingsService.getSettings();
    }

    /**
     * Empty profiles mean visible to all; otherwise UiSecurityChecker decides for the given FQN
     * with empty properties.
     */
    private boolean checkPermission(MobileContent content, ClassFqn fqn)
    {
        if (content.getProfiles().isEmpty() || uiSecurityChecker.isVisible(content,
            new UiSecurityContext(fqn, IProperties.EMPTY)))
        {
            return true;
        }

        return false;
    }

    /**
     * First card in configuration order that is visible for classFqn and has classFqn among its
     * cases, or as its clazz when it declares no cases.
     */
    private Optional<ObjectCard> getMobileCard(final ClassFqn classFqn)
    {
        return FluentIterable.from(settings.or(MobileSettings.EMPTY_SETTINGS).getObjectCards())
            .firstMatch(new Predicate<MobileContent>()
            {
                @Override
                public boolean apply(MobileContent content)
                {
                    if (!checkPermission(content, classFqn))
                    {
                        return false;
                    }

                    return FluentIterable.from(getCases(content)).anyMatch(new Predicate<ClassFqn>()
                    {
                        @Override
                        public boolean apply(ClassFqn caseFqn)
                        {
                            return classFqn.equals(caseFqn);
                        }
                    });
                }
            });
    }

    /**
     * Matches only on the card's getFqnOfClass() and ignores its cases; visibility is checked
     * against the same FQN.
     */
    private Optional<ObjectCard> getParentMobileCard(final ClassFqn classFqn)
    {
        return FluentIterable.from(settings.or(MobileSettings.EMPTY_SETTINGS)
            .getObjectCards())
            .firstMatch(new Predicate<MobileContent>()
            {
                @Override
                public boolean apply(MobileContent content)
                {
                    if (classFqn.equals(content.getFqnOfClass()) && checkPermission(content, classFqn))
                    {
                        return true;
                    }
                    return false;
                }
            });
    }

}
