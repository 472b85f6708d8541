/*
 * Wraps a single MobileObjectCardDto as the result of GetMobileObjectCardDtoAction; the same
 * reference is stored and returned, and it stays null after the no-argument constructor.
 */
package ru.weldalix.mobile.metainfoadmin.shared;

import net.customware.gwt.dispatch.shared.Result;

/**
 * Ответ на {@link GetMobileObjectCardDtoAction}
 */
public class GetMobileObjectCardDtoResponse implements Result
{
    private MobileObjectCardDto dto;

    public GetMobileObjectCardDtoResponse()
    {
        // serializable
    }

    public GetMobileObjectCardDtoResponse(MobileObjectCardDto dto)
    {
        this.dto = dto;
    }

    /**
     * См. {@link #dto}
     */
    public MobileObjectCardDto getDto()
    {
        return this.dto;
    }
}
