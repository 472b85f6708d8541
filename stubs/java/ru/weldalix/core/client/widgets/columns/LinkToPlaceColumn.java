// Stand-in for the platform: a table column whose cells link to the page of the row.
package ru.weldalix.core.client.widgets.columns;

import com.google.common.base.Function;
import com.google.gwt.cell.client.SafeHtmlCell;
import com.google.gwt.core.client.GWT;
import com.google.gwt.safecss.shared.SafeStyles;
import com.google.gwt.safecss.shared.SafeStylesUtils;
import com.google.gwt.safehtml.client.SafeHtmlTemplates;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeUri;
import com.google.gwt.safehtml.shared.UriUtils;
import com.google.gwt.user.cellview.client.Column;
import com.google.inject.assistedinject.Assisted;

import javax.inject.Inject;

import ru.weldalix.core.client.activity.PlaceHistoryMapperRegistry;
import ru.weldalix.core.shared.IHasI18nTitle;
import ru.weldalix.metainfo.shared.MetainfoUtils;

/**
 * The link is "#" + the history token of the row's place. Without a render function the text is
 * the row's localized title (or its string form).
 */
public class LinkToPlaceColumn<T> extends Column<T, SafeHtml>
{
    interface Templates extends SafeHtmlTemplates
    {
        @Template("<a href=\"{0}\" style=\"{1}\" class=\"linkToPlace\">{2}</a>")
        SafeHtml link(SafeUri href, SafeStyles style, String text);
    }

    private static final Templates TEMPLATES = GWT.create(Templates.class);

    private final PlaceProvider<T> placeProvider;
    private final PlaceHistoryMapperRegistry historyMapper;
    private final MetainfoUtils metainfoUtils;
    private Function<T, String> renderFunction;
    private Function<T, SafeStyles> styleFunction;

    @Inject
    public LinkToPlaceColumn(@Assisted PlaceProvider<T> placeProvider, PlaceHistoryMapperRegistry historyMapper,
            MetainfoUtils metainfoUtils)
    {
        super(new SafeHtmlCell());
        this.placeProvider = placeProvider;
        this.historyMapper = historyMapper;
        this.metainfoUtils = metainfoUtils;
    }

    @Override
    public SafeHtml getValue(T row)
    {
        String token = historyMapper.getToken(placeProvider.getPlace(row));
        SafeStyles style = styleFunction == null ? SafeStylesUtils.fromTrustedString("")
                : styleFunction.apply(row);
        String text = renderFunction == null ? defaultText(row) : renderFunction.apply(row);
        return TEMPLATES.link(UriUtils.fromString("#" + (token == null ? "" : token)), style,
                text == null ? "" : text);
    }

    public void setRenderFunction(Function<T, String> renderFunction)
    {
        this.renderFunction = renderFunction;
    }

    public void setStyleFunction(Function<T, SafeStyles> styleFunction)
    {
        this.styleFunction = styleFunction;
    }

    private String defaultText(T row)
    {
        if (row instanceof IHasI18nTitle)
        {
            return metainfoUtils.getLocalizedValue(((IHasI18nTitle)row).getI18nTitle());
        }
        return String.valueOf(row);
    }
}
