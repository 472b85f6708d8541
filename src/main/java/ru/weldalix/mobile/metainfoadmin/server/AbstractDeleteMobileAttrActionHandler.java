/*
 * Removes one attribute, matched by UUID, from the attribute list of a mobile content and saves
 * the content in the same transaction. Subclasses supply only how the content is loaded by UUID
 * and how it is saved, so one removal loop serves both object cards and lists. The template calls
 * getContent, changes the returned list in place, and calls saveContent only after a match has
 * been removed.
 */
package ru.weldalix.mobile.metainfoadmin.server;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import net.customware.gwt.dispatch.server.ExecutionContext;
import net.customware.gwt.dispatch.server.TransactionalActionHandler;
import net.customware.gwt.dispatch.shared.DispatchException;

import ru.weldalix.core.shared.dispatch.EmptyResult;
import ru.weldalix.core.shared.utils.ObjectUtils;
import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.metainfo.shared.mobile.MobileContent;
import ru.weldalix.mobile.metainfo.MobileSettingsService;
import ru.weldalix.mobile.metainfoadmin.shared.AbstractDeleteMobileAttrAction;

/**
 * Абстрактный обработчик удаления атрибута мобильного контента
 * 
 * @category Mobile
 * @param <T>
 *            производный от {@link AbstractDeleteMobileAttrAction}
 */
public abstract class AbstractDeleteMobileAttrActionHandler<T extends AbstractDeleteMobileAttrAction>
        extends TransactionalActionHandler<T, EmptyResult>
{
    /**
     * Protected so subclasses can use it in their getContent and saveContent implementations.
     */
    @Inject
    protected MobileSettingsService mobileSettingsService;

    @Override
    public EmptyResult executeInTransaction(T action, ExecutionContext context) throws DispatchException
    {
        MobileContent content = getContent(action.getContentUuid());

        List<MobileAttribute> attributes = content.getAttributes();

        // An explicit iterator is used because it.remove() is the only way to delete during
        // iteration without a ConcurrentModificationException; only the first match is removed, so
        // any later duplicates stay in the list.
        for (Iterator<MobileAttribute> it = attributes.iterator(); it.hasNext();)
        {
            if (ObjectUtils.equals(it.next().getUuid(), action.getAttrUuid()))
            {
                it.remove();

                // Saving happens only after a match is removed, so a request for an absent
                // attribute writes nothing.
                saveContent(content);

                return new EmptyResult();
            }
        }

        // Reached when no attribute matches, including an empty list; the content has not been
        // saved at this point.
        throw new IllegalStateException("No attribute found");
    }

    /**
     * Получает контент
     * 
     * @param contentUuid
     *            id объекта {@link MobileContent}
     * @return {@link MobileContent}
     */
    protected abstract MobileContent getContent(String contentUuid);

    /**
     * Сохраняет контент
     * 
     * @param content
     *            {@link MobileContent}
     */
    protected abstract void saveContent(MobileContent content);
}
