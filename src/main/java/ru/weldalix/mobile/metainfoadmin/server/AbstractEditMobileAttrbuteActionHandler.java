/*
 * Replaces an existing attribute of a mobile content with the edited copy carried by the action,
 * then saves the content and returns a subclass-specific result. The template first loads the
 * content via getContent and validates the new attribute against it. It then finds the old entry
 * by list position, overwrites it in place, calls saveContent and maps the content with transform.
 * Subclasses supply loading, saving, the not-found message and the result type.
 */
package ru.weldalix.mobile.metainfoadmin.server;


import javax.inject.Inject;

import net.customware.gwt.dispatch.server.ExecutionContext;
import net.customware.gwt.dispatch.server.TransactionalActionHandler;
import net.customware.gwt.dispatch.shared.DispatchException;
import net.customware.gwt.dispatch.shared.Result;

import ru.weldalix.core.server.util.MessageFacade;
import ru.weldalix.metainfo.server.ClassMetainfoServiceException;
import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.metainfo.shared.mobile.MobileContent;
import ru.weldalix.mobile.metainfo.MobileSettingsService;
import ru.weldalix.mobile.metainfoadmin.server.mappers.MobileSettingsDtoMapper;
import ru.weldalix.mobile.metainfoadmin.shared.AbstractMobileAttributeAction;

/**
 * Обработчик редактирования мобильного атрибута
 * 
 * @category Mobile
 * @param <T>
 *            производный от {@link AbstractMobileAttributeAction}
 */
public abstract class AbstractEditMobileAttrbuteActionHandler<T extends AbstractMobileAttributeAction<R>, R extends Result>
        extends TransactionalActionHandler<T, R>
{
    @Inject
    protected MobileSettingsService mobileSettingsService;

    @Inject
    protected MobileSettingsDtoMapper mapper;

    /**
     * Private, so subclasses cannot skip or reorder validation; it always runs inside
     * executeInTransaction.
     */
    @Inject
    private MobileContentsValidator mobileContentsValidator;

    /**
     * Protected so subclasses can build their own not-found text in getNotFoundMessage.
     */
    @Inject
    protected MessageFacade messages;

    @Override
    public R executeInTransaction(T action, ExecutionContext context) throws DispatchException
    {
        MobileContent mobileContent = getContent(action);

        // Validation runs before the lookup and the write, so a rejected attribute leaves the
        // stored content unchanged.
        mobileContentsValidator.validateAttribute(mobileContent, action.getMobileAttribute());

        int indx = indexOf(action.getMobileAttribute(), mobileContent);

        // indexOf returns -1 when no stored attribute equals the edited one; the subclass message
        // is thrown and nothing is saved.
        if (indx < 0)
            throw new ClassMetainfoServiceException(getNotFoundMessage());

        // set keeps the attribute at its old position, so the attribute order seen by the client
        // does not change.
        mobileContent.getAttributes().set(indx, action.getMobileAttribute());

        saveContent(mobileContent);

        // The result is built from the content as it was just saved, so the client receives the
        // updated state.
        return transform(mobileContent);
    }

    /**
     * Получает контент
     * 
     * @param action
     *            действие, производное от {@link AbstractMobileAttributeAction}
     * @return {@link MobileContent}
     */
    protected abstract MobileContent getContent(T action);

    /**
     * Получает сообщение об ошибке
     * 
     * @return сообщение
     */
    protected abstract String getNotFoundMessage();

    /**
     * Сохраняет контент
     * 
     * @param mobileContent
     *            {@link MobileContent}
     */
    protected abstract void saveContent(MobileContent mobileContent);

    /**
     * Трансформирует в результат действия
     * 
     * @param mobileContent
     *            {@link MobileContent}
     * @return {@link Result}
     */
    protected abstract R transform(MobileContent mobileContent);

    /**
     * Matching uses MobileAttribute.equals, so the edited object finds its stored version only
     * when equals treats the two as equal despite the edits.
     */
    private int indexOf(MobileAttribute attribute, MobileContent mobileContent)
    {
        return mobileContent.getAttributes().indexOf(attribute);
    }

}
