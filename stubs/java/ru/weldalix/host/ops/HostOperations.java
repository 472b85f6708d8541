// Stand-in for the platform: the admin operations that delete metainfo, objects and profiles.
package ru.weldalix.host.ops;

import java.util.Set;

import javax.inject.Inject;

import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.event.ApplicationEventMulticaster;
import org.springframework.core.ResolvableType;
import org.springframework.stereotype.Component;

import ru.weldalix.bcp.server.events.DeleteObjectEvent;
import ru.weldalix.core.server.bo.DaoFactory;
import ru.weldalix.core.server.modules.ModulesService;
import ru.weldalix.host.bo.HostObject;
import ru.weldalix.metainfo.server.AbstractCancelMessage;
import ru.weldalix.metainfo.server.BeforeAttributeDeleteEvent;
import ru.weldalix.metainfo.server.BeforeDeleteStateEvent;
import ru.weldalix.metainfo.server.BeforeMetaClassDeleteEvent;
import ru.weldalix.metainfo.server.MetainfoService;
import ru.weldalix.metainfo.server.SecurityService;
import ru.weldalix.metainfo.server.spi.dispatch.sec.BeforeDeleteSecProfileEvent;
import ru.weldalix.metainfo.server.spi.dispatch.wf.BeforeDisableWfTransitionEvent;
import ru.weldalix.metainfo.server.spi.elements.wf.StateImpl;
import ru.weldalix.metainfo.shared.AttributeFqn;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.elements.MetaClass;
import ru.weldalix.metainfo.shared.elements.sec.Profile;
import ru.weldalix.metainfo.shared.elements.wf.State;
import ru.weldalix.metainfo.shared.elements.wf.Transition;
import ru.weldalix.metainfo.shared.elements.wf.Workflow;

/**
 * Each operation first publishes the platform's event; a listener may cancel it (the operation is
 * then refused with the listeners' messages), otherwise the change is made.
 */
@Component
public class HostOperations
{
    @Inject
    private MetainfoService metainfoService;
    @Inject
    private SecurityService securityService;
    @Inject
    private DaoFactory daoFactory;
    @Inject
    private ModulesService modulesService;
    @Inject
    private ApplicationEventPublisher publisher;
    @Inject
    private ApplicationEventMulticaster multicaster;

    /** An attribute is deleted in the class that declares it, and so from its cases. */
    public void deleteAttribute(ClassFqn fqn, String code)
    {
        Attribute attribute = metainfoService.getAttribute(new AttributeFqn(fqn, code));
        if (!fqn.equals(attribute.getDeclaredMetaClass()))
        {
            throw new HostOperationException(400, "Attribute " + code + " is declared in "
                    + attribute.getDeclaredMetaClass());
        }
        publish(new BeforeAttributeDeleteEvent(attribute));
        metainfoService.deleteAttribute(fqn, code);
    }

    /** A class goes with its cases; a class or case that has objects is not deleted. */
    public void deleteMetaClass(ClassFqn fqn)
    {
        MetaClass metaClass = metainfoService.getMetaClass(fqn);
        if (!daoFactory.getObjects(fqn).isEmpty())
        {
            throw new HostOperationException(400, "Metaclass " + fqn + " has objects");
        }
        publish(new BeforeMetaClassDeleteEvent(metaClass));
        metainfoService.deleteMetaClass(fqn);
    }

    public void deleteObject(String uuid)
    {
        HostObject object = daoFactory.getObject(uuid);
        if (object == null)
        {
            throw new HostOperationException(404, "Object not found: " + uuid);
        }
        // Typed with the object's class, so that listeners of DeleteObjectEvent<T> receive it.
        multicaster.multicastEvent(new DeleteObjectEvent<HostObject>(object),
                ResolvableType.forClassWithGenerics(DeleteObjectEvent.class, object.getClass()));
        daoFactory.remove(uuid);
    }

    public void deleteProfile(String code)
    {
        Profile profile = securityService.getProfile(code);
        if (profile == null)
        {
            throw new HostOperationException(404, "Profile not found: " + code);
        }
        publish(new BeforeDeleteSecProfileEvent(profile));
        securityService.deleteProfile(code);
    }

    /** A state is deleted in the class that declares it, with the transitions through it. */
    public void deleteState(ClassFqn fqn, String code)
    {
        State state = getWorkflow(fqn).getState(code);
        if (state == null || !fqn.equals(state.getDeclaredMetaClass()))
        {
            throw new HostOperationException(404, "State " + code + " is not declared in " + fqn);
        }
        for (HostObject object : daoFactory.getObjects(fqn))
        {
            if (code.equals(object.getValue("state")))
            {
                throw new HostOperationException(400, "Object " + object.getUUID() + " is in state " + code);
            }
        }
        publish(new BeforeDeleteStateEvent(new StateImpl(state)));
        metainfoService.deleteState(fqn, code);
    }

    /** Disables the transition in the class (or case) that declares it and in its cases. */
    public void disableTransition(ClassFqn fqn, String from, String to)
    {
        Transition transition = getWorkflow(fqn).getTransition(from, to);
        if (transition == null || !fqn.equals(transition.getDeclaredMetaClass()))
        {
            throw new HostOperationException(404, "Transition " + from + " -> " + to + " is not declared in " + fqn);
        }
        publish(new BeforeDisableWfTransitionEvent(transition));
        metainfoService.disableTransition(fqn, from, to);
    }

    public Set<String> getModules()
    {
        return modulesService.getModules();
    }

    /** Replaces the installed modules; a ModulesReloadEvent follows. */
    public void setModules(Set<String> modules)
    {
        modulesService.setModules(modules);
    }

    private Workflow getWorkflow(ClassFqn fqn)
    {
        Workflow wf = metainfoService.getMetaClass(fqn).getWorkflow();
        if (wf == null)
        {
            throw new HostOperationException(404, "Metaclass " + fqn + " has no workflow");
        }
        return wf;
    }

    private void publish(AbstractCancelMessage event)
    {
        publisher.publishEvent(event);
        if (event.isCancelled())
        {
            throw new HostOperationException(409, String.join("\n", event.getMessages()));
        }
    }
}
