package ru.weldalix.mobile.metainfoadmin.shared;

import net.customware.gwt.dispatch.shared.Action;
import net.customware.gwt.dispatch.shared.Result;

import ru.weldalix.metainfo.shared.mobile.MobileAttribute;

/**
 * Абстрактное действие для добавления\редактирования атрибута в мобильном списке или карточке
 * 
 * @param <T>
 *            тип результата действия
 */
public abstract class AbstractMobileAttributeAction<T extends Result> implements Action<T>
{
    private String contentUuid;
    private MobileAttribute mobileAttribute;

    public AbstractMobileAttributeAction()
    {
        // для сериализации
    }

    /**
     * The whole MobileAttribute is carried, unlike the delete actions, which carry only a UUID. T
     * lets each subclass return a refreshed list or card.
     */
    public AbstractMobileAttributeAction(String contentUuid, MobileAttribute mobileAttribute)
    {
        this.mobileAttribute = mobileAttribute;
        this.contentUuid = contentUuid;
    }

    /** Идентификатор мобильного списка или карточки */
    public String getContentUuid()
    {
        return contentUuid;
    }

    /** Мобильный атрибут */
    public MobileAttribute getMobileAttribute()
    {
        return mobileAttribute;
    }
}
