/*
 * Moves an attribute of a mobile content by swapping it with the neighbour at the offset given by
 * the action's direction, then saves the content. Subclasses supply how the content is loaded from
 * the action and how it is saved. The attribute is located by UUID through a search key built by
 * MobileAttribute.withUuid.
 */
package ru.weldalix.mobile.metainfoadmin.server;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import net.customware.gwt.dispatch.server.ExecutionContext;
import net.customware.gwt.dispatch.server.TransactionalActionHandler;
import net.customware.gwt.dispatch.shared.DispatchException;

import ru.weldalix.commons.shared.utils.CollectionUtils;
import ru.weldalix.core.shared.dispatch.EmptyResult;
import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.metainfo.shared.mobile.MobileContent;
import ru.weldalix.mobile.metainfo.MobileSettingsService;
import ru.weldalix.mobile.metainfoadmin.shared.AbstractMoveMobileAttributeAction;

/**
 * Обработчки перемещения атрибута
 * 
 * @category Mobile
 * @param <T>
 *            производный от {@link AbstractMoveMobileAttributeAction}
 */
public abstract class AbstractMoveAttributeActionHandler<T extends AbstractMoveMobileAttributeAction>
        extends TransactionalActionHandler<T, EmptyResult>
{
    /**
     * Protected so subclasses can load and save content through it.
     */
    @Inject
    protected MobileSettingsService mobileSettingsService;

    @Override
    public EmptyResult executeInTransaction(T action, ExecutionContext context) throws DispatchException
    {
        MobileContent mobileContent = getContent(action);

        int indx = indexOf(action.getAttrUuid(), mobileContent);

        // The direction is added to the current index, e.g. attributes [a, b, c] with b at index 1
        // and direction -1 swap indexes 1 and 0, giving [b, a, c]. If the attribute is missing
        // (-1) or the target falls outside the list, Collections.swap throws
        // IndexOutOfBoundsException before anything is saved.
        Collections.swap(mobileContent.getAttributes(), indx, indx + action.getDirection());

        saveContent(mobileContent);

        return new EmptyResult();
    }

    /**
     * Получает объект {@link MobileContent}
     * 
     * @param action
     *            действие, производное от {@link AbstractMoveMobileAttributeAction}
     * @return {@link MobileContent}
     */
    protected abstract MobileContent getContent(T action);

    /**
     * Сохраняет контент
     * 
     * @param mobileContent
     *            {@link MobileContent}
     */
    protected abstract void saveContent(MobileContent mobileContent);

    private int indexOf(String attrUuid, MobileContent mobileContent)
    {
        List<MobileAttribute> attrbutes = mobileContent.getAttributes();

        // An empty list yields -1 without searching.
        if (CollectionUtils.isEmpty(attrbutes))
            return -1;

        // The attribute built by withUuid serves only as a search key for indexOf, which relies on
        // MobileAttribute.equals.
        return attrbutes.indexOf(MobileAttribute.withUuid(attrUuid));
    }
}
