/*
 * Wraps a single MobileListDto as the result of GetMobileListDtoAction; the same reference is
 * stored and returned, and it stays null after the no-argument constructor.
 */
package ru.weldalix.mobile.metainfoadmin.shared;

import net.customware.gwt.dispatch.shared.Result;

/**
 * Ответ на {@link GetMobileListDtoAction}
 */
public class GetMobileListDtoResponse implements Result
{
    private MobileListDto dto;

    public GetMobileListDtoResponse()
    {
        // serializable
    }

    public GetMobileListDtoResponse(MobileListDto dto)
    {
        this.dto = dto;
    }

    /**
     * См. {@link #dto}
     */
    public MobileListDto getDto()
    {
        return this.dto;
    }
}
