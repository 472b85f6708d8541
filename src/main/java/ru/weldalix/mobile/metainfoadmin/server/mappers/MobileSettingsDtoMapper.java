/*
 * Builds the DTOs sent to the mobile-settings admin client. A list, an object card or a whole
 * MobileSettings is wrapped with an InterfaceInfo that gathers the metaclass, profile and state
 * titles and the prepared attribute snapshots needed to show it. For each list or card a
 * TransformationContext is made over the content's class and an InterfaceInfo, and the filter
 * mapping, sort mapping and content walk all resolve attributes through it. When whole settings
 * are transformed, every list is handled before any card, and all of them fill one shared
 * InterfaceInfo. Lists are modified in place, since their client sort is set on them.
 */
package ru.weldalix.mobile.metainfoadmin.server.mappers;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Map;

import javax.inject.Inject;

import org.springframework.stereotype.Component;

import ru.weldalix.common.server.snapshot.SnapshotService;
import ru.weldalix.commons.shared.utils.CollectionUtils;
import ru.weldalix.core.shared.utils.ObjectUtils;
import ru.weldalix.metainfo.server.MetainfoService;
import ru.weldalix.metainfo.server.SecurityService;
import ru.weldalix.metainfo.shared.AttrReference;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.elements.MetaClass;
import ru.weldalix.metainfo.shared.elements.sec.Profile;
import ru.weldalix.metainfo.shared.elements.wf.State;
import ru.weldalix.metainfo.shared.elements.wf.Workflow;
import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.metainfo.shared.mobile.MobileContent;
import ru.weldalix.metainfo.shared.mobile.MobileSettings;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.metainfo.shared.mobile.lists.MobileRelObjectsList;
import ru.weldalix.metainfo.shared.spi.store.Transition;
import ru.weldalix.mobile.metainfoadmin.shared.InterfaceInfo;
import ru.weldalix.mobile.metainfoadmin.shared.MobileListDto;
import ru.weldalix.mobile.metainfoadmin.shared.MobileObjectCardDto;
import ru.weldalix.mobile.metainfoadmin.shared.MobileSettingsDto;

/**
 * Преобразует мобильные настройки, списки и карточки в DTO
 */
@Component
public class MobileSettingsDtoMapper
{
    /**
     * Receives each list with its TransformationContext, so the attributes it resolves can land in
     * the same InterfaceInfo.
     */
    @Inject
    private ListFilterMapper filterMapper;

    @Inject
    private MetainfoService metainfoService;

    @Inject
    private MobileListSortMapper sortMapper;

    @Inject
    private SecurityService securityService;

    /**
     * Prepares an attribute before it is added to an InterfaceInfo.
     */
    @Inject
    private SnapshotService snapshotService;

    /**
     * Контекст для методов трансформации
     */
    public class TransformationContext
    {
        /**
         * Class whose descendant metaclasses supply the attribute index.
         */
        private ClassFqn clazz;

        /**
         * Sink for titles and attributes, and several contexts may write into the same instance.
         */
        private InterfaceInfo interfaceInfo;

        /**
         * Attributes keyed by code, built on the first lookup and then reused for the life of this
         * context.
         */
        private Map<String, Attribute> attributes;

        private TransformationContext(ClassFqn clazz, InterfaceInfo interfaceInfo)
        {
            this.clazz = clazz;
            this.interfaceInfo = interfaceInfo;
        }

        public Attribute getAttribute(String code)
        {
            // The index is built lazily, so a context used only for getClazz or getInterfaceInfo
            // never queries the metainfo service.
            if (attributes == null)
                initAttributes();
            // A code containing '@' is reduced to the part after the first '@', so "a@b" looks up
            // "b".
            if (code.contains("@"))
                code = code.split("@")[1];
            Attribute attribute = attributes.get(code);
            // The hasAttribute check keeps repeated lookups of one code from adding it again.
            if (!interfaceInfo.hasAttribute(attribute))
                interfaceInfo.addAttribute(snapshotService.prepare(attribute));
            return attribute;
        }

        public ClassFqn getClazz()
        {
            return clazz;
        }

        public InterfaceInfo getInterfaceInfo()
        {
            return interfaceInfo;
        }

        /**
         * Walks every metaclass returned by getMetaClassDescendants(clazz, true) and indexes its
         * attributes by code.
         */
        private void initAttributes()
        {
            attributes = Maps.newHashMap();

            Collection<ClassFqn> metaClasses = metainfoService.getMetaClassDescendants(clazz, true);
            for (ClassFqn fqn : metaClasses)
            {
                MetaClass metaClass = metainfoService.getMetaClass(fqn);
                for (Attribute attribute : metaClass.getAttributes())
                {
                    // An attribute is kept only when its metaclass is its declaring concrete
                    // metaclass, so inherited copies are skipped. If two classes declare the same
                    // code, the one met later overwrites the earlier.
                    if (ObjectUtils.equals(attribute.getMetaClass().getFqn(), attribute.getDeclaredConcretMetaClass()))
                        attributes.put(attribute.getCode(), attribute);
                }
            }
        }
    }

    /**
     * Преобразовать список с контекстом
     */
    public MobileListDto transform(MobileList list)
    {
        // A fresh InterfaceInfo for each call, so the DTO carries only what this one list needs.
        InterfaceInfo interfaceInfo = new InterfaceInfo();
        TransformationContext context = new TransformationContext(list.getFqnOfClass(), interfaceInfo);
        // Filters are mapped first and the sort second, both through the same context, so every
        // attribute they resolve is in interfaceInfo before the content walk adds titles, profiles
        // and columns.
        filterMapper.transformFilters(list, context);
        // The list is changed in place: its stored orders become a client ListSort that carries
        // attribute titles.
        list.setSortForClient(sortMapper.transform(list.getOrders(), context));
        getFromObjectList(list, context);
        return new MobileListDto(list, interfaceInfo);
    }

    /**
     * Преобразовать настройки мобайл во view
     */
    public MobileSettingsDto transform(MobileSettings mobileSettings)
    {
        // All lists and cards of the settings share the single InterfaceInfo built by
        // getInterfaceInfo.
        return new MobileSettingsDto(mobileSettings, getInterfaceInfo(mobileSettings));
    }

    /**
     * Преобразовать card объект с контекстом
     */
    public MobileObjectCardDto transform(ObjectCard card)
    {
        InterfaceInfo interfaceInfo = new InterfaceInfo();
        // Cards have no filter or sort step; only their content and transition states are
        // gathered.
        getFromObjectCard(card, new TransformationContext(card.getFqnOfClass(), interfaceInfo));
        return new MobileObjectCardDto(card, interfaceInfo);
    }

    /**
     * Records one title per state code and returns at once if the code is already known. It
     * searches the card's cases, or its class when there are no cases. If no workflow has the
     * code, nothing is recorded.
     */
    private void extractStateTitle(ObjectCard card, String stateCode, InterfaceInfo interfaceInfo)
    {
        if (interfaceInfo.getStateTitles().containsKey(stateCode))
            return;
        Collection<ClassFqn> fqns;
        if (CollectionUtils.isEmpty(card.getCases()))
            fqns = Lists.newArrayList(card.getFqnOfClass());
        else
            fqns = card.getCases();
        for (ClassFqn fqn : fqns)
        {
            Workflow workflow = metainfoService.getMetaClass(fqn).getWorkflow();
            // A metaclass without a workflow is skipped; the search goes on in the next one.
            if (workflow == null)
                continue;
            for (State state : workflow.getStates())
            {
                if (ObjectUtils.equals(state.getCode(), stateCode))
                {
                    // A state declared in its own metaclass gives its own title. Otherwise the
                    // title comes from the same code in the declaring metaclass's workflow.
                    if (ObjectUtils.equals(state.getDeclaredMetaClass(), state.getMetaClass()))
                        interfaceInfo.getStateTitles().put(stateCode, state.getTitle());
                    else
                    {
                        Workflow declaredWorkflow = metainfoService.getMetaClass(state.getDeclaredMetaClass())
                                .getWorkflow();
                        State declaredState = declaredWorkflow.getState(stateCode);
                        interfaceInfo.getStateTitles().put(stateCode, declaredState.getTitle());
                    }
                    // The search stops at the first match, so later cases cannot replace the
                    // title.
                    return;
                }
            }
        }
    }

    /**
     * Adds the titles of the content's class and each case, one title for each profile code, and a
     * prepared snapshot for each displayed attribute.
     */
    private void getFromContent(MobileContent content, TransformationContext context)
    {
        ClassFqn fqn = content.getFqnOfClass();
        InterfaceInfo interfaceInfo = context.getInterfaceInfo();

        interfaceInfo.setMetaClassTitle(fqn, metainfoService.getMetaClass(fqn).getTitle());
        for (ClassFqn caze : content.getCases())
            interfaceInfo.setMetaClassTitle(caze, metainfoService.getMetaClass(caze).getTitle());
        for (String profileCode : content.getProfiles())
        {
            Profile profile = securityService.getProfile(profileCode);
            // An unknown profile code still gets an entry with an empty title, so every listed
            // code has a value.
            interfaceInfo.setProfileTitle(profileCode, profile != null ? profile.getTitle() : "");
        }
        for (MobileAttribute attr : content.getAttributes())
            interfaceInfo.addAttribute(snapshotService.prepare(context.getAttribute(attr.getCode())));
    }

    private void getFromObjectCard(ObjectCard card, TransformationContext context)
    {
        InterfaceInfo interfaceInfo = context.getInterfaceInfo();
        getFromContent(card, context);
        // Both ends of every transition need a state title; codes already recorded are skipped
        // inside extractStateTitle.
        for (Transition transition : card.getTransitions())
        {
            extractStateTitle(card, transition.getFrom(), interfaceInfo);
            extractStateTitle(card, transition.getTo(), interfaceInfo);
        }
    }

    private void getFromObjectCards(MobileSettings mobileSettings, InterfaceInfo interfaceInfo)
    {
        // Settings without cards add nothing.
        if (CollectionUtils.isEmpty(mobileSettings.getObjectCards()))
            return;
        for (ObjectCard card : mobileSettings.getObjectCards())
            getFromObjectCard(card, new TransformationContext(card.getFqnOfClass(), interfaceInfo));
    }

    private void getFromObjectList(MobileList list, TransformationContext context)
    {
        InterfaceInfo interfaceInfo = context.getInterfaceInfo();
        getFromContent(list, context);
        // Relational lists also expose each attribute along their chain. It is read directly from
        // the metaclass the reference names, not through the context.
        if (list instanceof MobileRelObjectsList)
        {
            for (AttrReference attrRef : ((MobileRelObjectsList)list).getAttrsChain())
            {
                Attribute attribute = metainfoService.getMetaClass(attrRef.getClassFqn())
                        .getAttribute(attrRef.getAttrCode());
                interfaceInfo.addAttribute(snapshotService.prepare(attribute));
            }
        }
    }

    private void getFromObjectLists(MobileSettings mobileSettings, InterfaceInfo interfaceInfo)
    {
        if (CollectionUtils.isEmpty(mobileSettings.getLists()))
            return;
        for (MobileList list : mobileSettings.getLists())
        {
            TransformationContext context = new TransformationContext(list.getFqnOfClass(), interfaceInfo);
            filterMapper.transformFilters(list, context);
            list.setSortForClient(sortMapper.transform(list.getOrders(), context));
            // The content walk gets a second context for the same class, so its attribute index is
            // built again rather than reused from the filter and sort step. Both contexts write
            // into the same interfaceInfo.
            getFromObjectList(list, new TransformationContext(list.getFqnOfClass(), interfaceInfo));
        }
    }

    private InterfaceInfo getInterfaceInfo(MobileSettings mobileSettings)
    {
        InterfaceInfo interfaceInfo = new InterfaceInfo();
        // Lists go first and cards second, both filling this instance.
        getFromObjectLists(mobileSettings, interfaceInfo);
        getFromObjectCards(mobileSettings, interfaceInfo);
        return interfaceInfo;
    }
}
