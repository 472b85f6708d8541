// Stand-in for the platform: what a DAO list query selects (class, filters, orders, page).
package ru.weldalix.core.shared.criteria;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import com.google.gwt.user.client.rpc.IsSerializable;

import ru.weldalix.core.shared.filters.IObjectFilter;
import ru.weldalix.metainfo.shared.ClassFqn;

/**
 * Selects the objects of {@link #getFqn()} (a class with its cases, or one case) that match all
 * {@link #getFilters()}, sorted by {@link #getOrders()} in turn, from {@link #getFirstResult()},
 * at most {@link #getMaxResults()} of them (0 or less: no limit).
 */
public class DtoCriteria implements IsSerializable, Serializable
{
    private static final long serialVersionUID = 1L;

    private ClassFqn fqn;
    private DtoProperties properties = new DtoProperties();
    private ArrayList<IObjectFilter> filters = new ArrayList<IObjectFilter>();
    private ArrayList<Order> orders = new ArrayList<Order>();
    private int firstResult;
    private int maxResults;

    public DtoCriteria()
    {
    }

    public DtoCriteria(ClassFqn fqn)
    {
        this.fqn = fqn;
        this.properties.setFqn(fqn);
    }

    public ClassFqn getFqn()
    {
        return fqn;
    }

    public void setFqn(ClassFqn fqn)
    {
        this.fqn = fqn;
    }

    public DtoProperties getProperties()
    {
        return properties;
    }

    public void setProperties(DtoProperties properties)
    {
        this.properties = properties;
    }

    public List<IObjectFilter> getFilters()
    {
        return filters;
    }

    /**
     * Copies the given filters, so adding more filters later leaves the caller's list alone.
     */
    public void setFilters(Collection<? extends IObjectFilter> filters)
    {
        this.filters = new ArrayList<IObjectFilter>();
        if (filters != null)
        {
            this.filters.addAll(filters);
        }
    }

    public DtoCriteria addFilters(IObjectFilter... filters)
    {
        return addFilters(Arrays.asList(filters));
    }

    public DtoCriteria addFilters(Collection<? extends IObjectFilter> filters)
    {
        this.filters.addAll(filters);
        return this;
    }

    public List<Order> getOrders()
    {
        return orders;
    }

    public void setOrders(Collection<Order> orders)
    {
        this.orders = new ArrayList<Order>(orders);
    }

    public DtoCriteria addOrders(Order... orders)
    {
        return addOrders(Arrays.asList(orders));
    }

    public DtoCriteria addOrders(Collection<Order> orders)
    {
        this.orders.addAll(orders);
        return this;
    }

    public int getFirstResult()
    {
        return firstResult;
    }

    public void setFirstResult(int firstResult)
    {
        this.firstResult = firstResult;
    }

    public int getMaxResults()
    {
        return maxResults;
    }

    public void setMaxResults(int maxResults)
    {
        this.maxResults = maxResults;
    }

    @Override
    public String toString()
    {
        return "DtoCriteria[" + fqn + ", filters=" + filters + ", orders=" + orders + ", first=" + firstResult
                + ", max=" + maxResults + "]";
    }
}
