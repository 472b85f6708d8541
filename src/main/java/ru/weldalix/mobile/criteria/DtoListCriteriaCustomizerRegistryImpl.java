/*
 * Once after construction, builds a map from mobile list classes to customizer beans by reading
 * each bean's DtoCriteriaCustomizer annotation. Lookups are then served from that map.
 */
package ru.weldalix.mobile.criteria;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

import ru.weldalix.core.server.SpringContext;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.mobile.criteria.customizers.DtoListCriteriaCustomizer;

/**
 * Реестр кастомайзеров критерия для списков. Инициализирует все бины с аннотацией {@see DtoCriteriaCustomizer}.
 */
@Lazy
@Component
public class DtoListCriteriaCustomizerRegistryImpl implements DtoListCriteriaCustomizerRegistry
{
    private static final Logger LOG = LoggerFactory.getLogger(DtoListCriteriaCustomizerRegistryImpl.class);

    /**
     * Keyed by the exact list classes named in the annotations; filled only in init and read
     * afterwards.
     */
    private final Map<Class<?>, DtoListCriteriaCustomizer<?>> customizers = new HashMap<Class<?>, DtoListCriteriaCustomizer<?>>();

    @Inject
    private SpringContext springContext;

    @Override
    public <T extends MobileList> DtoListCriteriaCustomizer<T> getListCustomizer(T content)
    {
        // Looks up by runtime class only, so an unregistered list, or a subclass of a registered
        // one, yields null.
        return (DtoListCriteriaCustomizer<T>)customizers.get(content.getClass());
    }

    @PostConstruct
    public void init()
    {
        LOG.debug("Start configuring criteria customizers");

        Collection<DtoListCriteriaCustomizer> findedCustomizers = springContext.getBeans(DtoListCriteriaCustomizer.class).values();
        for (DtoListCriteriaCustomizer customizer : findedCustomizers)
        {
            DtoCriteriaCustomizer anno = customizer.getClass().getAnnotation(DtoCriteriaCustomizer.class);
            for (Class<?> content : anno.value())
            {
                // One bean may register several list classes; if two beans name the same class,
                // the one visited last replaces the earlier one.
                customizers.put(content, customizer);
            }
        }
    }
}
