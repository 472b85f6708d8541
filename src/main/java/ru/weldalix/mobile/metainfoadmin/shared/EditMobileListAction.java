/*
 * Dispatch action for an existing mobile list. The UUID picks the list, and the inherited fields
 * carry its title, class, cases, profile codes and attribute chain. Its result type is
 * GetMobileListDtoResponse.
 */
package ru.weldalix.mobile.metainfoadmin.shared;

import java.util.ArrayList;

import ru.weldalix.metainfo.shared.AttrReference;
import ru.weldalix.metainfo.shared.ClassFqn;

/**
 * @see AbstractMobileListAction
 */
public class EditMobileListAction extends AbstractMobileListAction<GetMobileListDtoResponse>
{
    /** UUID списка */
    private String uuid;

    public EditMobileListAction()
    {
        // для сериализации
    }

    public EditMobileListAction(String uuid, String title, ClassFqn clazz, ArrayList<ClassFqn> cases,
            ArrayList<String> profiles, ArrayList<AttrReference> attrChain)
    {
        super(title, clazz, cases, profiles, attrChain);
        this.uuid = uuid;
    }

    public String getUuid()
    {
        return uuid;
    }
}
