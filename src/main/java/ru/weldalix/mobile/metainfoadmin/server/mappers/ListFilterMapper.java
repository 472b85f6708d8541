/*
 * Converts mobile-list filters in both directions between the server's IObjectFilter trees and the
 * client's ListFilter form. transform passes the client form to a freshly autowired
 * ListFilterBuilderImpl, whose context comes from the MobileList and whose values are read through
 * MobileFilterValueExtractor. transformFilters walks the list's stored filters: each top-level
 * conjunct becomes an and-element and each Or branch becomes an or-element. convertElement then
 * picks a per-type method by the filter's class, and that method builds one ListFilterOrElement
 * carrying a conditionCode property. Shared function fields load objects by UUID, reduce them to
 * title, metaClass and UUID DTOs, and drop objects that cannot be loaded or metaclasses that no
 * longer exist.
 */
package ru.weldalix.mobile.metainfoadmin.server.mappers;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Lists;
import com.googlecode.functionalcollections.FunctionalIterables;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import ru.weldalix.commons.shared.utils.CollectionUtils;
import ru.weldalix.core.server.SpringContext;
import ru.weldalix.core.server.attrdescription.resolvers.ResolverContext;
import ru.weldalix.core.server.attrdescription.resolvers.ResolverUtils;
import ru.weldalix.core.server.mapper.MappingService;
import ru.weldalix.core.server.objectloader.IPrefixObjectLoaderService;
import ru.weldalix.core.server.objectloader.PrefixObjectLoaderException;
import ru.weldalix.core.shared.AggregateContainer;
import ru.weldalix.core.shared.IUUIDIdentifiable;
import ru.weldalix.core.shared.criteria.DtoProperties;
import ru.weldalix.core.shared.dto.DtObject;
import ru.weldalix.core.shared.dto.SimpleDtObject;
import ru.weldalix.core.shared.dto.SimpleTreeDtObject;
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
import ru.weldalix.metainfo.server.MetainfoService;
import ru.weldalix.metainfo.shared.AttributeFqn;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.TitledClassFqn;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.metainfo.shared.ui.ListFilter;
import ru.weldalix.metainfo.shared.ui.ListFilterAndElement;
import ru.weldalix.metainfo.shared.ui.ListFilterOrElement;
import ru.weldalix.mobile.metainfoadmin.server.mappers.MobileSettingsDtoMapper.TransformationContext;
import ru.weldalix.objectlist.shared.advlist.filtration.FilterValueExtractor;
import ru.weldalix.objectlist.shared.advlist.filtration.ListFilterBuilder;
import ru.weldalix.objectlist.shared.advlist.filtration.ListFilterBuilderContext;
import ru.weldalix.objectlist.shared.advlist.filtration.ListFilterBuilderImpl;

@Component
public class ListFilterMapper
{
    /**
     * Pairs a class FQN with its metaclass title. Every use in this class comes after
     * metaClassExistsFilter, so getMetaClass is only asked about metaclasses that exist.
     */
    private Function<ClassFqn, TitledClassFqn> fqnWrapper = new Function<ClassFqn, TitledClassFqn>()
    {
        @Override
        public TitledClassFqn apply(ClassFqn fqn)
        {
            return new TitledClassFqn(fqn, metainfoService.getMetaClass(fqn).getTitle());
        }
    };
    private static final Logger LOG = LoggerFactory.getLogger(ListFilterMapper.class);
    /**
     * Loads an object by UUID and gives null for a null UUID or when the loader throws. The
     * pipelines below discard that null with a notNull filter, so objects that cannot be loaded
     * silently vanish from filter values.
     */
    private final Function<String, IUUIDIdentifiable> boGetter = new Function<String, IUUIDIdentifiable>()
    {
        @Override
        public IUUIDIdentifiable apply(String uuid)
        {
            try
            {
                return uuid != null ? objectLoader.get(uuid) : null;
            }
            catch (PrefixObjectLoaderException e)
            {
                // The failure is logged only at debug level and does not propagate, so one missing
                // object does not abort converting the whole filter.
                LOG.debug(e.getMessage(), e);
                return null;
            }
        }
    };
    /**
     * Lets toDto be used as a step inside the FunctionalIterables pipelines.
     */
    private final Function<IUUIDIdentifiable, DtObject> dtoTransformer = new Function<IUUIDIdentifiable, DtObject>()
    {
        @Override
        public DtObject apply(IUUIDIdentifiable object)
        {
            return toDto(object);
        }
    };
    @Inject
    private MetainfoService metainfoService;
    @Inject
    private MappingService mappingService;
    @Inject
    private ResolverUtils resolver;
    @Inject
    private SpringContext springContext;
    @Inject
    private MobileFilterValueExtractor valueExtractor;
    @Inject
    private IPrefixObjectLoaderService objectLoader;

    /**
     * Builds the server-side filter from the client's ListFilter. A new builder is created and
     * autowired on every call, and its context is an anonymous class that reads the given list at
     * the moment the builder asks.
     */
    public ArrayList<IObjectFilter> transform(ListFilter listFilter, final MobileList list)
    {
        ListFilterBuilder filterBuilder = new ListFilterBuilderImpl();
        springContext.autowireBean(filterBuilder);
        filterBuilder.setContext(new ListFilterBuilderContext()
        {
            @Override
            public List<String> getAttributeCodes()
            {
                return null;
            }

            @Override
            public ClassFqn getFqnOfClass()
            {
                return list.getFqnOfClass();
            }

            @Override
            public List<ClassFqn> getFqns()
            {
                // Falls back to the list's own class when it has no cases. For example, a list of
                // class X with an empty case list yields [X], and a list with cases [A, B] yields
                // [A, B].
                return CollectionUtils.isEmpty(list.getCases()) ? Lists.newArrayList(list.getFqnOfClass())
                        : list.getCases();
            }

            @Override
            public Predicate<Void> getIsLicensedPredicate()
            {
                // License checks are switched off for this builder: the predicate passes every
                // input.
                return Predicates.alwaysTrue();
            }

            @Override
            public FilterValueExtractor getValueExtrator()
            {
                return valueExtractor;
            }

            @Override
            public boolean noFilterAllowed()
            {
                return false;
            }
        });

        return Lists.newArrayList(filterBuilder.build(listFilter));
    }

    /**
     * Rebuilds the client form of the list's filters and stores it with setFiltersForClient. Only
     * one level of AndFilter is unpacked. For example, stored filters [And(A, Or(B, C)), D] become
     * the and-elements [A], [B, C] and [D].
     */
    public void transformFilters(MobileList list, TransformationContext context)
    {
        List<IObjectFilter> filters = list.getFilters();
        ArrayList<ListFilterAndElement> filtersForClient = Lists.newArrayList();
        for (IObjectFilter filter : filters)
        {
            if (filter instanceof AndFilter)
            {
                AndFilter andFilter = (AndFilter)filter;
                for (IObjectFilter objectFilter : andFilter.getFilters())
                {
                    filtersForClient.add(convertAndElement(objectFilter, context));
                }
            }
            else
            {
                filtersForClient.add(convertAndElement(filter, context));
            }
        }

        ListFilter listFilter = new ListFilter();
        listFilter.getElements().addAll(filtersForClient);
        list.setFiltersForClient(listFilter);
    }

    /**
     * An OrFilter becomes a single and-element that holds one or-element per branch. Any other
     * filter becomes an and-element with exactly one or-element.
     */
    private ListFilterAndElement convertAndElement(IObjectFilter filter, TransformationContext context)
    {
        if (filter instanceof OrFilter)
        {
            OrFilter orFilter = (OrFilter)filter;
            List<ListFilterOrElement<?>> orElements = Lists.newArrayList();
            for (IObjectFilter orElement : orFilter.getFilters())
            {
                orElements.add(convertElement(orElement, context));
            }
            ListFilterAndElement andElement = new ListFilterAndElement();
            andElement.getElements().addAll(orElements);
            return andElement;
        }
        else
        {
            ListFilterAndElement andElement = new ListFilterAndElement();
            andElement.getElements().add(convertElement(filter, context));
            return andElement;
        }
    }

    /**
     * Dispatches on the concrete filter class, and the first matching instanceof check wins, so
     * the order of the checks decides the handling. A filter matching none of the listed classes
     * yields null.
     */
    private ListFilterOrElement<?> convertElement(IObjectFilter filter, TransformationContext context)
    {
        if (filter instanceof ContainsFilter)
        {
            return transformContainsFilter((ContainsFilter)filter, context);
        }
        else if (filter instanceof SimpleFilter)
        {
            return tranformSimpleFilter((SimpleFilter<?>)filter, context);
        }
        else if (filter instanceof NotFilter)
        {
            return transformNotFilter((NotFilter)filter, context);
        }
        else if (filter instanceof DateIntervalFilter)
        {
            return transformDateTimeIntervalFilter((DateIntervalFilter)filter, context);
        }
        else if (filter instanceof LastNDaysFilter)
        {
            return transformLastNDaysFilter((LastNDaysFilter)filter, context);
        }
        else if (filter instanceof SimpleInFilter)
        {
            return transformSimpleInFilter((SimpleInFilter<?>)filter, context);
        }
        else if (filter instanceof InequalityFilter)
        {
            return transformInequalityFilter((InequalityFilter)filter, context);
        }
        else if (filter instanceof ParentFilter)
        {
            return transformParentFilter((ParentFilter)filter, context);
        }
        else if (filter instanceof BackLinkFilter)
        {
            return transformBackLinkFilter((BackLinkFilter)filter, context);
        }
        else if (filter instanceof StateTitleFilter)
        {
            return transformStateTitleFilter((StateTitleFilter)filter, context);
        }
        else if (filter instanceof OrFilter)
        {
            // For a nested OrFilter, reached as a branch of another Or or inside a NotFilter, only
            // its first sub-filter is converted and the remaining branches are not represented.
            return convertElement(((OrFilter)filter).getFilters().get(0), context);
        }
        else if (filter instanceof FileFilter)
        {
            return transformFileFilter((FileFilter)filter, context);
        }
        return null;
    }

    /**
     * Shapes a filter value for the client according to the attribute's type code. Object and
     * catalog-item values are UUID strings that are turned into DTOs. All other types go through
     * the resolver and are then post-processed for case lists, metaclasses and aggregates.
     */
    private ListFilterOrElement<?> createContainsElement(String name, Object value, TransformationContext context)
    {
        Attribute attribute = context.getAttribute(name);
        String attrType = attribute.getType().getCode();
        if ("object".equals(attrType) || "catalogItem".equals(attrType))
        {
            // Wraps the single UUID, loads it, drops it if it could not be loaded, and maps it to
            // a DTO. getOnlyElement(null) therefore gives either that DTO or null.
            return createElement(attribute,
                    FunctionalIterables
                            .make(new String[]{(String)value})
                            .transform(boGetter)
                            .filter(Predicates.<IUUIDIdentifiable>notNull())
                            .transform(dtoTransformer)
                            .getOnlyElement(null));
        }
        Object resolved = resolver.resolv(new ResolverContext(attribute, value));

        // Removes case FQNs whose metaclass no longer exists and attaches titles to the rest.
        if ("caseList".equals(attrType))
        {
            Collection<ClassFqn> fqns = (Collection<ClassFqn>)resolved;
            resolved = FunctionalIterables.make(fqns).filter(metaClassExistsFilter).transform(fqnWrapper).toList();
        }
        if ("metaClass".equals(attrType))
        {
            // Accepts either a ClassFqn or its string form. A metaclass that does not exist leaves
            // the value null.
            ClassFqn fqn = value instanceof ClassFqn ? (ClassFqn)value : ClassFqn.parse((String)value);
            resolved = FunctionalIterables
                    .make(fqn)
                    .filter(metaClassExistsFilter)
                    .transform(fqnWrapper)
                    .getOnlyElement(null);
        }
        // Turns the resolved container into a one- or two-level tree. The team takes precedence
        // over the OU as the root. An employee, if present, becomes a child of that root. For
        // example, team T with employee E gives Tree(parent = Tree(null, T), E), and team T alone
        // gives Tree(null, T).
        if (("aggregate".equals(attrType) || "responsible".equals(attrType)) && resolved != null)
        {
            AggregateContainer container = (AggregateContainer)resolved;
            IUUIDIdentifiable teamOrOu = container.getTeam() != null ? container.getTeam() : container.getOu();
            if (teamOrOu == null)
            {
                // When neither a team nor an OU is set, no element is produced at all and the
                // method returns null.
                return null;
            }
            SimpleTreeDtObject object = new SimpleTreeDtObject(null, toDto(teamOrOu));
            IUUIDIdentifiable employee = container.getEmployee();
            if (employee == null)
            {
                resolved = object;
            }
            else
            {
                resolved = new SimpleTreeDtObject(object, toDto(employee));
            }
        }
        return createElement(attribute, resolved);
    }

    /**
     * Every element gets its value, an attribute FQN string built from the attribute's declaring
     * metaclass and code, and an attrTypeCode property. Callers add the conditionCode afterwards.
     */
    private <T> ListFilterOrElement<T> createElement(Attribute attribute, T value)
    {
        ListFilterOrElement<T> element = new ListFilterOrElement<>();
        element.setValue(value);
        element.setAttributeFqn(new AttributeFqn(attribute.getDeclaredMetaClass(), attribute.getCode()).toString());
        element.setProperty("attrTypeCode", attribute.getType().getCode());
        return element;
    }

    /**
     * Splits a dotted name such as "timer.statusCode" into ["timer", "statusCode"]. String.split
     * only returns an empty array when the input consists solely of periods: for ".", it returns
     * [], so the original string ["."] is returned instead and index 0 is always present.
     */
    private String[] splitByPeriod(String toSplit)
    {
        // getName либо getAttribute, поэтому нужно распарсить по точке
        String[] splited = toSplit.split("\\.");
        if (splited.length == 0)
            return new String[]{toSplit};
        return splited;

    }

    /**
     * Copies only the title, metaClass and UUID properties into a new SimpleDtObject, so the
     * client gets a minimal reference rather than the full object.
     */
    private DtObject toDto(IUUIDIdentifiable object)
    {
        DtObject dto = new SimpleDtObject();
        mappingService.transform(object, dto,
                new DtoProperties(null,
                        Lists.newArrayList("title", "metaClass", "UUID")));
        return dto;
    }

    private final Predicate<ClassFqn> metaClassExistsFilter = new Predicate<ClassFqn>()
    {
        @Override
        public boolean apply(ClassFqn input)
        {
            return metainfoService.isMetaclassExists(input);
        }
    };

    /**
     * The attribute code is the part before the first period. A null value becomes an element with
     * a null value and conditionCode "null". Any other value is shaped by createContainsElement.
     */
    private ListFilterOrElement<?> tranformSimpleFilter(SimpleFilter<?> simpleFilter, TransformationContext context)
    {
        Attribute attribute = context.getAttribute(splitByPeriod(simpleFilter.getAttribute())[0]);

        if (simpleFilter.value == null)
        {
            ListFilterOrElement<?> element = createElement(attribute, null);
            element.setProperty("conditionCode", "null");
            return element;
        }

        // Passes the attribute's own code rather than the raw dotted name, so
        // createContainsElement looks up the same attribute.
        ListFilterOrElement<?> element = createContainsElement(attribute.getCode(),
                simpleFilter.getValue(), context);

        // Timer and back-timer attributes get their own deadline condition code, and every other
        // type uses "contains".
        if ("backTimer".equals(attribute.getType().getCode()) || "timer".equals(attribute.getType().getCode()))
        {
            element.setProperty("conditionCode", "backTimerDeadLineContains");
        }
        else
        {
            element.setProperty("conditionCode", "contains");
        }
        return element;
    }

    /**
     * The back-link filter's entries are loaded by UUID, and entries that cannot be loaded are
     * dropped. The contains flag chooses between contains and notContains. The attribute type's
     * backLinkAttr and metaClassFqn properties are copied onto the element.
     */
    private ListFilterOrElement<?> transformBackLinkFilter(BackLinkFilter backLinkFilter, TransformationContext context)
    {
        Attribute attribute = context.getAttribute(backLinkFilter.name);
        ArrayList<DtObject> value = Lists.newArrayList(FunctionalIterables
                .make(backLinkFilter.dtObjects)
                .transform(boGetter)
                .filter(Predicates.<IUUIDIdentifiable>notNull())
                .transform(dtoTransformer)
                .toList());
        ListFilterOrElement<ArrayList<DtObject>> element = createElement(attribute, value);
        element.setProperty("conditionCode", backLinkFilter.contains ? "contains" : "notContains");
        element.setProperty("backLinkAttr", (String)attribute.getType().getProperty("backLinkAttr"));
        element.setProperty("metaClassFqn", (String)attribute.getType().getProperty("metaClassFqn"));
        return element;
    }

    /**
     * The value is shaped by attribute type in createContainsElement, and the condition is always
     * "contains".
     */
    private ListFilterOrElement<?> transformContainsFilter(ContainsFilter containsFilter, TransformationContext context)
    {
        ListFilterOrElement<?> element = createContainsElement(containsFilter.name,
                containsFilter.value.instance, context);
        element.setProperty("conditionCode", "contains");
        return element;
    }

    /**
     * The value is a two-item list [start, end] taken from the interval filter. Timer types get
     * the deadline variant of the from-to condition.
     */
    private ListFilterOrElement<?> transformDateTimeIntervalFilter(DateIntervalFilter dateIntervalFilter, TransformationContext context)
    {
        Date fromDate = dateIntervalFilter.getSdate();
        Date toDate = dateIntervalFilter.getEdate();
        Attribute attribute = context.getAttribute(splitByPeriod(dateIntervalFilter.name)[0]);

        ListFilterOrElement<?> element = createElement(attribute, Lists.newArrayList(fromDate, toDate));
        String attrTypeCode = attribute.getType().getCode();
        if ("backTimer".equals(attrTypeCode) || "timer".equals(attrTypeCode))
        {
            element.setProperty("conditionCode", "backTimerDeadLineFromTo");
        }
        else
        {
            element.setProperty("conditionCode", "fromTo");
        }
        return element;
    }

    /**
     * A file filter is represented by the value true. transformNotFilter changes it to false for a
     * negated file filter.
     */
    private ListFilterOrElement<?> transformFileFilter(FileFilter fileFilter, TransformationContext context)
    {
        Attribute attribute = context.getAttribute(fileFilter.attribute.toString());
        ListFilterOrElement<?> element = createElement(attribute, true);
        element.setProperty("conditionCode", "contains");
        return element;
    }

    /**
     * The raw value is resolved for the attribute's type. GREATER maps to "greater" and every
     * other sign maps to "less".
     */
    private ListFilterOrElement<?> transformInequalityFilter(InequalityFilter inequalityFilter, TransformationContext context)
    {
        Attribute attribute = context.getAttribute(inequalityFilter.name);
        Object value = resolver.resolv(new ResolverContext(attribute, inequalityFilter.value.instance));

        ListFilterOrElement<?> element = createElement(attribute, value);
        element.setProperty("conditionCode",
                inequalityFilter.sign == InequalityFilter.SIGN.GREATER ? "greater" : "less");
        return element;
    }

    private ListFilterOrElement<?> transformLastNDaysFilter(LastNDaysFilter lastNDaysFilter, TransformationContext context)
    {
        Attribute attribute = context.getAttribute(lastNDaysFilter.name);
        // The element's value is the day count itself.
        ListFilterOrElement<?> element = createElement(attribute, lastNDaysFilter.days);
        element.setProperty("conditionCode", "lastN");
        return element;
    }

    /**
     * NOT of a SimpleFilter whose value is null is shown as "notNull". Any other negation converts
     * the inner filter first and then overrides its condition code according to the attribute
     * type.
     */
    @SuppressWarnings("unchecked")
    private ListFilterOrElement<?> transformNotFilter(NotFilter notFilter, TransformationContext context)
    {
        if ((notFilter.getFilter() instanceof SimpleFilter)
                && (((SimpleFilter<?>)notFilter.getFilter()).value == null))
        {
            SimpleFilter<?> simpleFilter = (SimpleFilter<?>)notFilter.getFilter();
            Attribute attribute = context.getAttribute(splitByPeriod(simpleFilter.getAttribute())[0]);
            ListFilterOrElement<?> element = createElement(attribute, null);
            element.setProperty("conditionCode", "notNull");
            return element;
        }
        
        // The inner element is looked up again by the attribute FQN string that createElement
        // stored on it.
        ListFilterOrElement<?> element = convertElement(notFilter.getFilter(), context);
        Attribute attribute = context.getAttribute(element.getAttributeFqn());
        // Timer types become timerStatusNotContains. A file attribute keeps its condition code and
        // flips its value from true to false. Every other type gets notContains. For example,
        // Not(Contains(x)) ends up with conditionCode "notContains".
        if ("timer".equals(attribute.getType().getCode()) || "backTimer".equals(attribute.getType().getCode()))
        {
            element.setProperty("conditionCode", "timerStatusNotContains");
        }
        else if ("file".equals(attribute.getType().getCode()))
        {
            ((ListFilterOrElement<Boolean>)element).setValue(false);
        }
        else
        {
            element.setProperty("conditionCode", "notContains");
        }

        return element;
    }

    /**
     * Only the first child filter is read, and it is cast to SimpleFilter<String>. Its value is
     * taken as the parent's UUID, and the element holds that parent's DTO, or null if there is no
     * value or the object cannot be loaded.
     */
    private ListFilterOrElement<?> transformParentFilter(ParentFilter parentFilter, TransformationContext context)
    {
        @SuppressWarnings("unchecked")
        SimpleFilter<String> childFilter = (SimpleFilter<String>)parentFilter.childrenFilters.get(0);
        IUUIDIdentifiable parent = childFilter.value == null ? null : boGetter.apply(childFilter.value);
        Attribute attribute = context.getAttribute("parent");
        ListFilterOrElement<DtObject> element = createElement(attribute, parent == null ? null : toDto(parent));
        element.setProperty("conditionCode", "contains");
        return element;
    }

    /**
     * The attribute comes from the first dotted part of the filter name, and the value is shaped
     * by the attribute's type code.
     */
    private ListFilterOrElement<?> transformSimpleInFilter(SimpleInFilter<?> simpleInFilter, TransformationContext context)
    {
        String[] filterName = splitByPeriod(simpleInFilter.name);
        final String attrCode = filterName[0];
        Attribute attribute = context.getAttribute(attrCode);
        final String attrTypeCode = attribute.getType().getCode();

        if ("timer".equals(attrTypeCode) || "backTimer".equals(attrTypeCode))
        {
            // Timer names must carry a second part, as in "timer.statusCode". Only the statusCode
            // suffix gets a condition code; any other suffix returns the element without one.
            String additionalCode = filterName[1];
            @SuppressWarnings("unchecked")
            ListFilterOrElement<Collection<String>> element = createElement(attribute,
                    (Collection<String>)simpleInFilter.value);
            if ("statusCode".equals(additionalCode))
            {
                element.setProperty("conditionCode", "timerStatusContains");
            }
            return element;
        }
        else if ("boLinks".equals(attrTypeCode) || "backBOLinks".equals(attrTypeCode) || "catalogItemSet".equals(attrTypeCode))
        {
            @SuppressWarnings("unchecked")
            Collection<String> uuids = (Collection<String>)simpleInFilter.value;
            // UUIDs that cannot be loaded are dropped, so the element may hold fewer DTOs than the
            // filter has values.
            Collection<DtObject> dtos = FunctionalIterables
                    .make(uuids)
                    .transform(boGetter)
                    .filter(Predicates.<IUUIDIdentifiable>notNull())
                    .transform(dtoTransformer)
                    .toCollection();
            ListFilterOrElement<Collection<DtObject>> element = createElement(attribute, dtos);
            element.setProperty("conditionCode", "contains");
            return element;
        }
        else if ("caseList".equals(attrTypeCode))
        {
            // Resolves the case list, removes metaclasses that no longer exist, and attaches
            // titles, the same way createContainsElement does for single values.
            @SuppressWarnings("unchecked")
            Collection<ClassFqn> fqns = (Collection<ClassFqn>)resolver.resolv(new ResolverContext(attribute,
                    simpleInFilter.value));
            fqns = Lists.<ClassFqn> newArrayList(FunctionalIterables
                    .make(fqns)
                    .filter(metaClassExistsFilter)
                    .transform(fqnWrapper)
                    .toList());
            ListFilterOrElement<Collection<ClassFqn>> element = createElement(attribute, fqns);
            element.setProperty("conditionCode", "contains");
            return element;
        }
        else
        {
            // Any other type passes the filter's value through unchanged.
            ListFilterOrElement<?> element = createElement(attribute, simpleInFilter.value);
            element.setProperty("conditionCode", "contains");
            return element;
        }
    }

    private ListFilterOrElement<?> transformStateTitleFilter(StateTitleFilter stateTitleFilter, TransformationContext context)
    {
        // The state attribute is matched by its title rather than by an object reference.
        Attribute attribute = context.getAttribute("state");
        ListFilterOrElement<?> element = createElement(attribute, stateTitleFilter.getStateTitle());
        element.setProperty("conditionCode", "contains");
        return element;
    }

}
