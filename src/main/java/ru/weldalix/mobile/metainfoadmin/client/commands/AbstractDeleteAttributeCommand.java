/*
 * Deletes an attribute from a content's attribute list, with the command's value being the
 * attribute itself. Subclasses supply the server call and the confirmation text. After the server
 * confirms, the attribute is removed from the locally held content and the caller's callback
 * fires.
 */
package ru.weldalix.mobile.metainfoadmin.client.commands;

import ru.weldalix.core.client.common.command.CommandParam;
import ru.weldalix.metainfo.shared.AttributeFqn;
import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.mobile.metainfoadmin.client.MobileContentContext;
import ru.weldalix.mobile.metainfoadmin.shared.InterfaceInfo;

/**
 * Удаляет атрибут из контента
 */
public abstract class AbstractDeleteAttributeCommand<C extends MobileContentContext>
        extends AbstractDeleteCommand<C, MobileAttribute, MobileAttribute>
{
    public AbstractDeleteAttributeCommand(MobileCommandParam<C, MobileAttribute, Void> param)
    {
        super(param);
    }

    /**
     * Builds a display label from the localized attribute title followed by the code in
     * parentheses. For example, title Author and code author give "Author (author)".
     */
    protected String getAttrTitle(MobileAttribute attribute)
    {
        InterfaceInfo interfaceInfo = getContext().getInterfaceInfo();
        // The title is looked up by the content's class fqn combined with the attribute code.
        String attrTitle = interfaceInfo.getAttrTitle(new AttributeFqn(getContext().getContent().getFqnOfClass(), attribute.getCode()));
        return attrTitle + " (" + attribute.getCode() + ")";
    }

    @Override
    protected MobileAttribute getValue(CommandParam<MobileAttribute, Void> param)
    {
        return param.getValue();
    }

    @Override
    protected void onSuccess(MobileAttribute attribute)
    {
        // Removal finds the entry by equals. If nothing matches, the list is left unchanged but
        // the callback still fires.
        getContext().getContent().getAttributes().remove(attribute);
        param.getCallback().onSuccess(null);
    }
}
