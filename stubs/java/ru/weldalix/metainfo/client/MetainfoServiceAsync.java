// Stand-in for the platform: the asynchronous side of MetainfoService.
package ru.weldalix.metainfo.client;

import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.Collection;
import java.util.List;

import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.elements.MetaClass;
import ru.weldalix.metainfo.shared.elements.MetaClassLite;
import ru.weldalix.metainfo.shared.elements.sec.Profile;
import ru.weldalix.metainfo.shared.filters.MetaClassFilter;

public interface MetainfoServiceAsync
{
    void getAllAttributes(ClassFqn fqn, AsyncCallback<Collection<Attribute>> callback);

    void getDescendantClasses(ClassFqn fqn, boolean includeSelf, AsyncCallback<List<MetaClassLite>> callback);

    void getMetaClass(ClassFqn fqn, AsyncCallback<MetaClass> callback);

    void getMetaClasses(MetaClassFilter filter, AsyncCallback<List<MetaClassLite>> callback);

    void getProfiles(ClassFqn userClass, AsyncCallback<List<Profile>> callback);
}
