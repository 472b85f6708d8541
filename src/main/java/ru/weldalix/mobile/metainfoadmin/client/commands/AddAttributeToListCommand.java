/*
 * Adds an attribute to a mobile list. The attribute form opens with no preselected attribute under
 * an addition caption. On apply, the new attribute is sent to the server together with the list
 * content.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.inject.assistedinject.Assisted;

import javax.inject.Inject;

import ru.weldalix.core.client.common.command.CommandParam;
import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.mobile.metainfoadmin.client.list.MobileListContext;

/**
 * Добавляет атрибут в список
 */
public class AddAttributeToListCommand extends AbstractAttributeInListCommand<Void>
{
    /**
     * The parameter is assisted, supplied by the factory caller; the other dependencies come from
     * field injection.
     */
    @Inject
    public AddAttributeToListCommand(@Assisted MobileCommandParam<MobileListContext, Void, Void> param)
    {
        super(param);
    }
    
    @Override
    protected MobileAttribute getAttribute(CommandParam<Void, Void> param)
    {
        // No preselected attribute, so the form starts without one.
        return null;
    }

    @Override
    protected String getFormCaption()
    {
        return messages.attributeAddition();
    }

    @Override
    protected void onApply(MobileAttribute mobileAttribute, MobileAttribute selectedAttr,
            AsyncCallback<Void> callback)
    {
        // selectedAttr is not used. The returned list DTO replaces the context's, then both
        // callbacks fire.
        service.addAttributeToList(getContext().getContent(), mobileAttribute, getOnSuccessCallback(callback));
    }
}
