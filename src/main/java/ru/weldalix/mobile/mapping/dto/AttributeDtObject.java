/*
 * Holds one attribute of a mobile-facing object: its code, type, title, presentation and an
 * optional converted value. RestDtObject collects these objects in its attributes list. All fields
 * are plain mutable state filled through setters, and the value may stay null.
 */
package ru.weldalix.mobile.mapping.dto;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import ru.weldalix.core.shared.HasCode;
import ru.weldalix.core.shared.ITitled;
import ru.weldalix.metainfo.shared.mobile.PresentationType;
import ru.weldalix.mobile.mapping.dto.attrvalue.attrs.AttrValueDtObject;
import ru.weldalix.mobile.mapping.dto.attrvalue.serializers.AttributeJsonSerializer;
import ru.weldalix.mobile.mapping.dto.attrvalue.serializers.CustomJsonSerializer;

@CustomJsonSerializer(AttributeJsonSerializer.class)
public class AttributeDtObject implements HasCode, ITitled
{
    private String code;
    private String type;
    private String title;
    private PresentationType presentation;

    /**
     * Null until setValue is given a value, and setValue also accepts null; getValue is marked
     * CheckForNull, so readers must handle the missing case.
     */
    @Nullable
    private AttrValueDtObject value;

    public String getCode()
    {
        return code;
    }

    public PresentationType getPresentation()
    {
        return presentation;
    }

    @Override
    public String getTitle()
    {
        return title;
    }

    /**
     * type is a free string, kept apart from the PresentationType held in presentation.
     */
    public String getType()
    {
        return type;
    }

    @CheckForNull
    public AttrValueDtObject getValue()
    {
        return value;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setPresentation(PresentationType presentation)
    {
        this.presentation = presentation;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setValue(@Nullable AttrValueDtObject value)
    {
        this.value = value;
    }
}
