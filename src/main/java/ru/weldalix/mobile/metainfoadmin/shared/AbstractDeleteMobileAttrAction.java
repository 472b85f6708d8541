package ru.weldalix.mobile.metainfoadmin.shared;

import net.customware.gwt.dispatch.shared.Action;

import ru.weldalix.core.shared.dispatch.EmptyResult;

/**
 * Абстрактное действие для удаления из списка контента мобильной карточки или списка атрибута
 */
public abstract class AbstractDeleteMobileAttrAction implements Action<EmptyResult>
{
    /** UUID атрибута */
    private String attrUuid;

    /** UUID контента(списка или карты) */
    private String contentUuid;

    public AbstractDeleteMobileAttrAction()
    {
        // для сериализации
    }

    /**
     * Content UUID comes first and attribute UUID second, matching the order the subclasses pass
     * them in.
     */
    public AbstractDeleteMobileAttrAction(String contentUuid, String attrUuid)
    {
        this.contentUuid = contentUuid;
        this.attrUuid = attrUuid;
    }

    public String getAttrUuid()
    {
        return attrUuid;
    }

    public String getContentUuid()
    {
        return contentUuid;
    }
}
