/*
 * Vetoes or cleans up deletions that mobile settings depend on. Each mobile list and object card
 * goes to the handleList or handleCard hook, which reports whether the deleted source is used;
 * subclasses also make their cleanup changes inside these hooks. If something is used, the
 * "mobile-api" module is licensed and isCancelling agrees, the event is cancelled. Its message
 * then names the lists by localized title and gives the card count.
 */
package ru.weldalix.mobile.metainfoadmin.server.listeners;

import com.google.common.base.Predicate;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.springframework.context.ApplicationListener;

import ru.weldalix.commons.shared.utils.CollectionUtils;
import ru.weldalix.commons.shared.utils.StringUtilities;
import ru.weldalix.core.server.license.LicensingService;
import ru.weldalix.core.server.util.MessageFacade;
import ru.weldalix.core.shared.IHasI18nTitle;
import ru.weldalix.metainfo.server.AbstractCancelMessage;
import ru.weldalix.metainfo.shared.MetainfoUtils;
import ru.weldalix.metainfo.shared.mobile.MobileSettings;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.mobile.metainfo.MobileSettingsService;

/**
 * T is the cancellable event and O the type of its source, which is cast unchecked from
 * event.getSource().
 */
public abstract class AbstractDeleteEventListenter<T extends AbstractCancelMessage, O> implements ApplicationListener<T>
{
    @Inject
    protected MobileSettingsService mobileSettingsService;
    @Inject
    protected MessageFacade messages;
    @Inject
    private LicensingService licensingService;
    @Inject
    private MetainfoUtils metainfoUtils;

    @Override
    public void onApplicationEvent(T event)
    {
        // The license flag is passed to every hook, which uses it to choose between only reporting
        // usage and changing the settings.
        final boolean hasMobileModule = licensingService.hasModule("mobile-api");
        final O object = (O)event.getSource();
        MobileSettings settings = mobileSettingsService.getSettingsOrEmpty();
        // The selection calls handleList for every list, so the hooks run on each one before any
        // decision to cancel. The matching lists are then sorted by localized title for the
        // message.
        List<? extends MobileList> lists = (List)CollectionUtils.select(Lists.newArrayList(settings.getLists()),
                //@formatter:off
                new Predicate<MobileList>()
                {
                    @Override
                    public boolean apply(MobileList input)
                    {
                        return handleList(input, object, hasMobileModule);
                    }
                });
                //@formatter:on

        Collections.sort(lists, new IHasI18nTitle.HasI18nTitleComparator(metainfoUtils));

        // Only the number of matching cards is kept, because the message reports cards as a count
        // rather than by name.
        int cardsCount = CollectionUtils.count(Lists.newArrayList(settings.getObjectCards()),
                //@formatter:off
                new Predicate<ObjectCard>()
                {
                    @Override
                    public boolean apply(ObjectCard input)
                    {
                        return handleCard(input, object, hasMobileModule);
                    }
                });
                //@formatter:on

        if ((cardsCount > 0 || !lists.isEmpty()) && hasMobileModule  && isCancelling())
        {
            StringBuilder sb = new StringBuilder();
            // Example: one matching list and two matching cards give the subclass text, then on
            // new lines the "mobile.lists" message with that list's title and the "mobile.cards"
            // message with 2.
            sb.append(getMessage(event)).append(' ');

            if (!lists.isEmpty())
            {
                sb.append('\n');
                //@formatter:off
                sb.append(messages.getMessage("mobile.lists", StringUtilities.join(lists, new IHasI18nTitle.LocalizedTitleExtractor(metainfoUtils)))).append(' ');
                //@formatter:on
            }

            if (cardsCount > 0)
            {
                sb.append('\n');
                sb.append(messages.getMessage("mobile.cards", cardsCount));
            }
            // Cancellation happens only in this branch. With no license, the deletion goes ahead
            // after the hooks' own changes.
            event.cancel();
            event.addMessage(sb.toString());
        }
    }

    protected abstract String getMessage(T event);

    protected boolean handleCard(ObjectCard card, O object, boolean hasMobileModule)
    {
        return false;
    }

    protected boolean handleList(MobileList list, O object, boolean hasMobileModule)
    {
        return false;
    }

    protected boolean isCancelling()
    {
        return true;
    }
}
