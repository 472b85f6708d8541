// Stand-in for the platform: the console's GWT-RPC metainfo service on the host's metaclasses and profiles.
package ru.weldalix.host.console;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.google.gwt.user.server.rpc.SerializationPolicy;

import ru.weldalix.metainfo.client.MetainfoService;
import ru.weldalix.metainfo.server.SecurityService;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.elements.MetaClass;
import ru.weldalix.metainfo.shared.elements.MetaClassLite;
import ru.weldalix.metainfo.shared.elements.sec.Profile;
import ru.weldalix.metainfo.shared.filters.MetaClassFilter;

/**
 * Metaclasses go to the client as short descriptions (MetaClassLite) except in getMetaClass; an
 * unknown fqn fails the call.
 */
public class MetainfoServiceServlet extends RemoteServiceServlet implements MetainfoService
{
    private static final long serialVersionUID = 1L;

    private final transient ru.weldalix.metainfo.server.MetainfoService metainfoService;
    private final transient SecurityService securityService;

    public MetainfoServiceServlet(ru.weldalix.metainfo.server.MetainfoService metainfoService,
            SecurityService securityService)
    {
        this.metainfoService = metainfoService;
        this.securityService = securityService;
    }

    @Override
    public Collection<Attribute> getAllAttributes(ClassFqn fqn)
    {
        return new ArrayList<>(metainfoService.getMetaClass(fqn).getAttributes());
    }

    @Override
    public List<MetaClassLite> getDescendantClasses(ClassFqn fqn, boolean includeSelf)
    {
        List<MetaClassLite> result = new ArrayList<>();
        for (ClassFqn descendant : metainfoService.getMetaClassDescendants(fqn, includeSelf))
        {
            result.add(lite(metainfoService.getMetaClass(descendant)));
        }
        return result;
    }

    @Override
    public MetaClass getMetaClass(ClassFqn fqn)
    {
        return metainfoService.getMetaClass(fqn);
    }

    @Override
    public List<MetaClassLite> getMetaClasses(MetaClassFilter filter)
    {
        List<MetaClassLite> result = new ArrayList<>();
        for (MetaClass metaClass : metainfoService.getMetaClasses())
        {
            if (filter == null || filter.apply(metaClass))
            {
                result.add(lite(metaClass));
            }
        }
        return result;
    }

    @Override
    public List<Profile> getProfiles(ClassFqn userClass)
    {
        return new ArrayList<>(securityService.getProfiles());
    }

    @Override
    protected SerializationPolicy doGetSerializationPolicy(HttpServletRequest request, String moduleBaseURL,
            String strongName)
    {
        SerializationPolicy policy = ConsoleFiles.loadPolicy(moduleBaseURL, strongName);
        return policy != null ? policy : super.doGetSerializationPolicy(request, moduleBaseURL, strongName);
    }

    private static MetaClassLite lite(MetaClass metaClass)
    {
        MetaClassLite lite = new MetaClassLite(metaClass.getFqn(), metaClass.getTitle());
        lite.setParent(metaClass.getParent());
        lite.setSystem(metaClass.isSystem());
        lite.setHidden(metaClass.isHidden());
        lite.setAbstract(metaClass.isAbstract());
        return lite;
    }
}
