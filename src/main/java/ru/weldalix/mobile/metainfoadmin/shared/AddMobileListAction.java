/*
 * Dispatch action that creates a mobile list from a title, class, cases, profile codes and
 * attribute chain. Its result is a ContentUuidResponse holding a content UUID.
 */
package ru.weldalix.mobile.metainfoadmin.shared;

import java.util.ArrayList;

import ru.weldalix.metainfo.shared.AttrReference;
import ru.weldalix.metainfo.shared.ClassFqn;

/**
 * @see AbstractMobileListAction
 */
public class AddMobileListAction extends AbstractMobileListAction<ContentUuidResponse>
{
    public AddMobileListAction()
    {
        // для сериализации
    }

    public AddMobileListAction(String title, ClassFqn clazz, ArrayList<ClassFqn> cases, ArrayList<String> profiles,
            ArrayList<AttrReference> attrChain)
    {
        super(title, clazz, cases, profiles, attrChain);
    }
}
