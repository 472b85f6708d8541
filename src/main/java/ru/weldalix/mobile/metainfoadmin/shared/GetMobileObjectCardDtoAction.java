package ru.weldalix.mobile.metainfoadmin.shared;

import net.customware.gwt.dispatch.shared.Action;

/**
 * Действие для получения данных для настройки карточки мобильной версии
 *
 *
 */
public class GetMobileObjectCardDtoAction implements Action<GetMobileObjectCardDtoResponse>
{
    private String cardUuid;

    /**
     * Needed for GWT RPC; cardUuid is null on an instance built this way until deserialization
     * sets it.
     */
    public GetMobileObjectCardDtoAction()
    {
        // serializable
    }

    public GetMobileObjectCardDtoAction(String cardUuid)
    {
        this.cardUuid = cardUuid;
    }

    /**
     * См. {@link #cardUuid}
     */
    public String getCardUuid()
    {
        return this.cardUuid;
    }
}
