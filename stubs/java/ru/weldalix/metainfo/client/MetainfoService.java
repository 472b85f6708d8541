// Stand-in for the platform: the GWT-RPC service of the console for metaclasses, attributes, profiles.
package ru.weldalix.metainfo.client;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

import java.util.Collection;
import java.util.List;

import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.elements.MetaClass;
import ru.weldalix.metainfo.shared.elements.MetaClassLite;
import ru.weldalix.metainfo.shared.elements.sec.Profile;
import ru.weldalix.metainfo.shared.filters.MetaClassFilter;

@RemoteServiceRelativePath("metainfo")
public interface MetainfoService extends RemoteService
{
    /**
     * The attributes seen in the metaclass (own and inherited).
     */
    Collection<Attribute> getAllAttributes(ClassFqn fqn);

    /**
     * The metaclasses below the given one; with includeSelf the given one first.
     */
    List<MetaClassLite> getDescendantClasses(ClassFqn fqn, boolean includeSelf);

    MetaClass getMetaClass(ClassFqn fqn);

    /**
     * The metaclasses the filter accepts, in data order.
     */
    List<MetaClassLite> getMetaClasses(MetaClassFilter filter);

    /**
     * The security profiles for users of the given class.
     */
    List<Profile> getProfiles(ClassFqn userClass);
}
