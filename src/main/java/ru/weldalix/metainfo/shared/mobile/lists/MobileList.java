package ru.weldalix.metainfo.shared.mobile.lists;

import com.google.gwt.user.client.rpc.GwtTransient;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlTransient;

import ru.weldalix.core.shared.IHasI18nTitle;
import ru.weldalix.core.shared.filters.AndFilter;
import ru.weldalix.core.shared.filters.BackLinkFilter;
import ru.weldalix.core.shared.filters.ContainsFilter;
import ru.weldalix.core.shared.filters.DateIntervalFilter;
import ru.weldalix.core.shared.filters.FileFilter;
import ru.weldalix.core.shared.filters.IObjectFilter;
import ru.weldalix.core.shared.filters.InequalityFilter;
import ru.weldalix.core.shared.filters.LastNDaysFilter;
import ru.weldalix.core.shared.filters.NotFilter;
import ru.weldalix.core.shared.filters.OrFilter;
import ru.weldalix.core.shared.filters.ParentFilter;
import ru.weldalix.core.shared.filters.SimpleFilter;
import ru.weldalix.core.shared.filters.SimpleInFilter;
import ru.weldalix.core.shared.filters.StateTitleFilter;
import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.metainfo.shared.mobile.MobileContent;
import ru.weldalix.metainfo.shared.mobile.lists.order.AttributeOrder;
import ru.weldalix.metainfo.shared.ui.ListFilter;
import ru.weldalix.metainfo.shared.ui.ListSort;
import ru.weldalix.metainfo.shared.ui.LocalizedString;

/**
 * A list of objects in the mobile app: its title (the caption, also its i18n title), the stored
 * filters (ANDed) and sort orders (in priority order) besides the content's class, cases,
 * profiles and attributes. Collections are live and never null; setters copy, and null becomes
 * empty.
 *
 * The filters and sort for the client are the admin console's view of the stored ones. They
 * travel over GWT-RPC but are never stored in XML. The stored filters are the other way round:
 * the console never reads them (it gets the filters for the client), so they are not sent over
 * GWT-RPC and a list arrives there with none.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({MobileObjectList.class, MobileRelObjectsList.class, AndFilter.class, OrFilter.class,
        NotFilter.class, SimpleFilter.class, SimpleInFilter.class, BackLinkFilter.class, ContainsFilter.class,
        InequalityFilter.class, LastNDaysFilter.class, DateIntervalFilter.class, FileFilter.class,
        StateTitleFilter.class, ParentFilter.class})
public abstract class MobileList extends MobileContent implements IHasI18nTitle
{
    private static final long serialVersionUID = 1L;

    @XmlElementWrapper(name = "caption")
    @XmlElement(name = "text")
    private ArrayList<LocalizedString> caption = new ArrayList<>();

    @GwtTransient
    @XmlElementWrapper(name = "filters")
    @XmlAnyElement(lax = true)
    private ArrayList<IObjectFilter> filters = new ArrayList<>();

    @XmlElementWrapper(name = "orders")
    @XmlElement(name = "order")
    private ArrayList<AttributeOrder> orders = new ArrayList<>();

    @XmlTransient
    private ListFilter filtersForClient;

    @XmlTransient
    private ListSort sortForClient;

    protected MobileList()
    {
    }

    /**
     * Copies everything the list has, uuid included, into new collections of the same elements.
     */
    protected MobileList(MobileList source)
    {
        super(source);
        setCaption(source.caption);
        setFilters(source.filters);
        setAttrOrders(source.orders);
        filtersForClient = source.filtersForClient;
        sortForClient = source.sortForClient;
    }

    /**
     * The codes of the list's attributes, in their order.
     */
    public List<String> getAttrCodes()
    {
        List<String> codes = new ArrayList<>();
        for (MobileAttribute attribute : getAttributes())
        {
            codes.add(attribute.getCode());
        }
        return codes;
    }

    public List<LocalizedString> getCaption()
    {
        return caption;
    }

    public List<IObjectFilter> getFilters()
    {
        return filters;
    }

    public ListFilter getFiltersForClient()
    {
        return filtersForClient;
    }

    @Override
    public List<LocalizedString> getI18nTitle()
    {
        return caption;
    }

    public List<AttributeOrder> getOrders()
    {
        return orders;
    }

    public ListSort getSortForClient()
    {
        return sortForClient;
    }

    public void setAttrOrders(List<AttributeOrder> orders)
    {
        this.orders = orders == null ? new ArrayList<AttributeOrder>() : new ArrayList<>(orders);
    }

    public void setCaption(List<LocalizedString> caption)
    {
        this.caption = caption == null ? new ArrayList<LocalizedString>() : new ArrayList<>(caption);
    }

    public void setFilters(List<IObjectFilter> filters)
    {
        this.filters = filters == null ? new ArrayList<IObjectFilter>() : new ArrayList<>(filters);
    }

    public void setFiltersForClient(ListFilter filtersForClient)
    {
        this.filtersForClient = filtersForClient;
    }

    @Override
    public void setI18nTitle(List<LocalizedString> title)
    {
        setCaption(title);
    }

    public void setSortForClient(ListSort sortForClient)
    {
        this.sortForClient = sortForClient;
    }
}
