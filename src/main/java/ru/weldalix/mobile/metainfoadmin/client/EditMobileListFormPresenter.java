/*
 * Form presenter for editing an existing mobile list held in a MobileListContext. refreshDisplay
 * copies the list into the form fields, and sets cases and profiles only after the case options
 * for the list's class have loaded. doAction sends the edited values with the current list to the
 * settings service and stores the returned DTO in the context. When the edit changed the list's
 * class, it reloads that class's metainfo and attributes before reporting success.
 */
package ru.weldalix.mobile.metainfoadmin.client;

import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.google.gwt.event.shared.EventBus;
import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;
import javax.inject.Inject;

import ru.weldalix.commons.shared.utils.CollectionUtils;
import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.core.client.widgets.PropertyDialogBox;
import ru.weldalix.metainfo.shared.AttrReference;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.elements.MetaClass;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.metainfo.shared.mobile.lists.MobileRelObjectsList;
import ru.weldalix.metainfoadmin.client.dynadmin.content.objectlist.relobjectlist.attrseltree.AttrTreeObject;
import ru.weldalix.mobile.metainfoadmin.client.list.MobileListContext;
import ru.weldalix.mobile.metainfoadmin.shared.InterfaceInfo;
import ru.weldalix.mobile.metainfoadmin.shared.MobileListDto;

/**
 * Презентер вкладки с формой редактирования списка мобильного приложения
 */
public class EditMobileListFormPresenter extends MobileListFormPresenter<MobileListContext>
{
    /**
     * Конструктор.
     * 
     * @param display экран с формой редактирования списка мбильного приложения.
     * @param eventBus диспечер событий.
     */
    @Inject
    public EditMobileListFormPresenter(PropertyDialogBox display, EventBus eventBus)
    {
        super(display, eventBus);
    }

    @Override
    public void refreshDisplay()
    {
        final MobileList list = context.getContent();

        // Only related-object lists switch the link-to-user flag on. For other lists this step
        // leaves the flag unchanged.
        if (list instanceof MobileRelObjectsList)
        {
            withLinkToUser.setValue(true, true);
        }
        // Null for lists without an attribute chain, see getAttrTreeObject.
        attributeSelectProperty.setValue(getAttrTreeObject(), true);

        titleProperty.setValue(metainfoUtils.getLocalizedValue(list.getCaption()));
        // The class is shown as its fqn string, and showCases reads that same value back.
        classProperty.setValue(list.getFqnOfClass().toString());

        // Cases and profiles are set only once the case options for the class have loaded.
        // Failures use BasicCallback's default handling.
        showCases(classProperty.getValue(), new BasicCallback<Void>()
        {
            @Override
            public void handleSuccess(Void result)
            {
                // The case fqns are converted to their string form so they match the values the
                // case property holds.
                caseListProperty.setValue(Collections2.transform(list.getCases(), new Function<ClassFqn, String>()
                {
                    @Override
                    public String apply(ClassFqn input)
                    {
                        return input.toString();
                    }
                }));
                profilesProperty.setValue(list.getProfiles());
            }
        });
    }

    /**
     * {@inheritDoc}
     * 
     * @see MobileListFormPresenter#doAction(String, ClassFqn, Collection, Collection,
     *      AttrTreeObject, AsyncCallback)
     */
    @Override
    protected void doAction(String title, ClassFqn fqnOfClass, Collection<ClassFqn> cases, Collection<String> profiles, AttrTreeObject attr,
            final AsyncCallback<Void> callback)
    {
        // The current list is sent with the new values so the service knows which list to change.
        mobileSettingsService.editMobileList(
            context.getContent(), title, fqnOfClass, cases, profiles, attr, new BasicCallback<MobileListDto>()
            {
                @Override
                public void handleFailure(Throwable t)
                {
                    callback.onFailure(t);
                }

                @Override
                public void handleSuccess(MobileListDto dto)
                {
                    // Read before the context takes the new DTO, so this holds the class from
                    // before the edit.
                    ClassFqn oldClassFqn = context.getContent().getFqnOfClass();
                    ClassFqn newClassFqn = dto.getMobileList().getFqnOfClass();

                    context.setDto(dto);
                    // For example, changing the class reloads metainfo through onClassChanged. If
                    // the class is unchanged, the callback succeeds at once.
                    if (!oldClassFqn.equals(newClassFqn))
                    {
                        onClassChanged(callback);
                    }
                    else
                    {
                        callback.onSuccess(null);
                    }
                }
            });
    }

    /**
     * {@inheritDoc}
     * 
     * @see MobileListFormPresenter#getCaption()
     */
    @Override
    protected String getCaption()
    {
        return messages.listEdit();
    }

    @Nullable
    private AttrTreeObject getAttrTreeObject()
    {
        // Rebuilds the selected attribute chain as linked tree objects, each one pointing to the
        // previous as its parent. For a chain [a, b], the result is
        // AttrTreeObject(AttrTreeObject(null, a), b), so the last attribute is returned.
        MobileList list = context.getContent();
        if (!(list instanceof MobileRelObjectsList))
            return null;

        List<AttrReference> attrChain = ((MobileRelObjectsList)list).getAttrsChain();
        if (CollectionUtils.isEmpty(attrChain))
            return null;

        InterfaceInfo info = context.getInterfaceInfo();
        Map<String, Attribute> attributes = info.getCodeToAttribute();

        AttrTreeObject result = null;
        for (AttrReference attr : attrChain)
        {
            // Attributes are resolved by code from the interface info. A code missing from that
            // map yields a node with a null attribute.
            result = new AttrTreeObject(result, attributes.get(attr.getAttrCode()));
        }

        return result;
    }

    /**
     * Действия при смене класса списка
     * 
     * @param callback - калбек
     */
    private void onClassChanged(final AsyncCallback<Void> callback)
    {
        // Resets the fake list first. Metainfo for the new class is then loaded, then its
        // attributes, and only then is success reported.
        context.resetFakeList();

        metainfoService.getMetaClass(context.getContent().getFqnOfClass(), new BasicCallback<MetaClass>()
        {
            @Override
            public void handleSuccess(final MetaClass metaClass)
            {
                // The meta class is stored before its attributes are requested. The attribute
                // request uses that class's fqn.
                context.setMetaInfo(metaClass);

                // The form callback succeeds only after both loads finish; a failure of either is
                // reported to it.
                metainfoService.getAllAttributes(metaClass.getFqn(), new BasicCallback<Collection<Attribute>>()
                {
                    @Override
                    public void handleFailure(Throwable t)
                    {
                        callback.onFailure(t);
                    }

                    @Override
                    public void handleSuccess(Collection<Attribute> attributes)
                    {
                        context.setAttributes(attributes);

                        callback.onSuccess(null);
                    }
                });
            }

            @Override
            public void handleFailure(Throwable t)
            {
                callback.onFailure(t);
            }
        });
    }
}
