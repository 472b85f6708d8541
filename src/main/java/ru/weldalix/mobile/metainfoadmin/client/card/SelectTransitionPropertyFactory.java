/*
 * Builds, asynchronously, a multi-select property listing the transitions available for a class
 * and its cases. create sends GetAllTransitionsAction through the dispatcher, and the decorator
 * turns the response into a property that is handed to the caller's callback. The callback
 * receives null when the response has no transitions. Each list gets a from:to code, an HTML title
 * built from the response's state titles, and a checkbox cell bound to the list's own selection
 * model, all set before its items are added.
 */
package ru.weldalix.mobile.metainfoadmin.client.card;

import com.google.common.collect.Lists;
import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.Collection;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import net.customware.gwt.dispatch.client.DispatchAsync;

import ru.weldalix.common.client.utils.CallbackDecorator;
import ru.weldalix.commons.shared.utils.CollectionUtils;
import ru.weldalix.core.client.widgets.HasProperties.Property;
import ru.weldalix.core.client.widgets.properties.PropertyBase;
import ru.weldalix.core.client.widgets.select2.extractor.SelectListCodeExtractor;
import ru.weldalix.core.client.widgets.select2.extractor.SelectListTitleExtractor;
import ru.weldalix.core.client.widgets.select2.multi.MultiSelectList;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.spi.store.Transition;
import ru.weldalix.mobile.metainfoadmin.client.HasStateTitles;
import ru.weldalix.mobile.metainfoadmin.client.TransitionTitleHtmlFactory;
import ru.weldalix.mobile.metainfoadmin.client.TransitionTitleHtmlFactoryFactory;
import ru.weldalix.mobile.metainfoadmin.shared.GetAllTransitionsAction;
import ru.weldalix.mobile.metainfoadmin.shared.GetAllTransitionsResponse;

/**
 * Фабрика свойства с селектом переходов мобильных карточек
 *
 */
public class SelectTransitionPropertyFactory
{
    /**
     * A fresh list is taken on each create call, so each property owns its own list.
     */
    @Inject
    private Provider<MultiSelectList<Transition>> listProvider;
    @Inject
    private DispatchAsync dispatch;
    @Inject
    private TransitionTitleHtmlFactoryFactory htmlFactoryFactory;
    /**
     * Supplies the SelectTransitionListCell that renders titles as markup.
     */
    @Inject
    private SelectTransitionListCellFactory cellFactory;

    public void create(ClassFqn fqnOfClass, Collection<ClassFqn> cases, AsyncCallback<Property<Collection<Transition>>> callback)
    {
        // Cases are copied into a new list for the action, and the decorator passes the value
        // returned by apply on to callback.
        dispatch.execute(new GetAllTransitionsAction(fqnOfClass, Lists.newArrayList(cases)),
                new CallbackDecorator<GetAllTransitionsResponse, Property<Collection<Transition>>>(callback)
                {
                    @Override
                    public Property<Collection<Transition>> apply(final GetAllTransitionsResponse response)
                    {
                        // No transitions means no property: the callback gets null and must handle
                        // it.
                        if(CollectionUtils.isEmpty(response.getTransitions()))
                        {
                            return null;
                        }
                        MultiSelectList<Transition> list = listProvider.get();
                        list.setCodeExtractor(new SelectListCodeExtractor<Transition>()
                        {
                            @Override
                            public String apply(Transition input)
                            {
                                // The code joins the source and target states, so a transition
                                // from open to closed gets the code open:closed.
                                return input.getFrom() + ":" + input.getTo();
                            }
                        });
                        // State titles are read from the captured response, so titles resolve
                        // against the states returned by this call.
                        final TransitionTitleHtmlFactory htmlFactory = htmlFactoryFactory.create(new HasStateTitles()
                        {
                            @Override
                            public Map<String, String> getStateTitles()
                            {
                                return response.getStateTitles();
                            }
                        });
                        list.setTitleExtractor(new SelectListTitleExtractor<Transition>()
                        {
                            @Override
                            public String apply(Transition input)
                            {
                                // The title is HTML text, which the cell set below inserts as
                                // markup.
                                return htmlFactory.create(input).asString();
                            }
                        });
                        // The cell uses the list's own selection model, so its checkboxes follow
                        // the list's selection.
                        list.setCell(cellFactory.create(list.getSelectionModel()));
                        list.bind();
                        // Items are added only after the extractors, the cell and bind are in
                        // place, so each item is coded and titled by them.
                        for (Transition transition : response.getTransitions())
                        {
                            list.addItem(transition);
                        }
                        return new PropertyBase<Collection<Transition>>(list);
                    }
                });
    }
}
