// Stand-in for the platform: creates, edits and attaches files to objects, checking the current user's permissions.
package ru.weldalix.core.server;

import java.util.Map;

import javax.inject.Inject;

import org.springframework.stereotype.Component;

import ru.weldalix.common.shared.utils.MapProperties;
import ru.weldalix.commons.shared.FxException;
import ru.weldalix.core.server.autorize.AuthorizationService;
import ru.weldalix.core.server.bo.DaoFactory;
import ru.weldalix.core.server.bo.employee.Employee;
import ru.weldalix.core.server.comment.Comment;
import ru.weldalix.core.server.comment.CommentDao;
import ru.weldalix.core.server.filestorage.File;
import ru.weldalix.core.server.filestorage.FileDao;
import ru.weldalix.core.server.objectloader.IPrefixObjectLoaderService;
import ru.weldalix.core.shared.AuthorizeException;
import ru.weldalix.core.shared.Constants;
import ru.weldalix.core.shared.IUUIDIdentifiable;
import ru.weldalix.host.bo.HostObject;
import ru.weldalix.host.bo.HostValues;
import ru.weldalix.metainfo.server.MetainfoService;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.elements.MetaClass;
import ru.weldalix.metainfo.shared.elements.wf.State;
import ru.weldalix.metainfo.shared.elements.wf.Transition;
import ru.weldalix.metainfo.shared.elements.wf.Workflow;

/**
 * Permissions: a comment needs "CommentAdd" ("PrivateCommentAdd" for a private one), a file
 * "FileAdd", an edit "edit" and a change of state "editState" plus an enabled transition.
 */
@Component
public class CommonUtils
{
    @Inject
    private DaoFactory daoFactory;
    @Inject
    private CommentDao commentDao;
    @Inject
    private FileDao fileDao;
    @Inject
    private MetainfoService metainfoService;
    @Inject
    private AuthorizationService authorize;
    @Inject
    private IPrefixObjectLoaderService loader;
    @Inject
    private SpringContext springContext;

    /**
     * A comment ("text", "source", "private") or a business object of the metaclass, whose values
     * are given as stored or as text; a workflow object starts in the first state.
     */
    public IUUIDIdentifiable create(ClassFqn fqn, MapProperties properties)
    {
        if (Constants.Comment.FQN.equals(fqn))
        {
            return createComment(properties);
        }
        MetaClass metaClass = metainfoService.getMetaClass(fqn);
        HostObject object = daoFactory.newObject(null, fqn);
        if (metaClass.isHasWorkflow() && !metaClass.getWorkflow().getStates().isEmpty())
        {
            object.setValue("state", metaClass.getWorkflow().getStates().get(0).getCode());
        }
        setValues(object, metaClass, properties);
        daoFactory.add(object);
        return object;
    }

    public <T> T getByUUID(String uuid)
    {
        return loader.get(uuid);
    }

    public File attachFile(IUUIDIdentifiable source, String name, String contentType, String description,
            byte[] content)
    {
        if (!authorize.hasPermission(source, "FileAdd"))
        {
            throw new AuthorizeException("You do not have enough permissions to add files");
        }
        File file = new File();
        file.setSource(source.getUUID());
        file.setTitle(name);
        file.setMimeType(contentType);
        file.setDescription(description);
        file.setContent(content);
        return fileDao.save(file);
    }

    /** Sets the given values (text or stored form); "state" moves the object along an enabled transition. */
    public void edit(IUUIDIdentifiable object, MapProperties properties)
    {
        if (!(object instanceof HostObject))
        {
            throw new FxException("Object can't be edited: " + object.getUUID());
        }
        HostObject bo = (HostObject)object;
        if (!authorize.hasPermission(bo, "edit"))
        {
            throw new AuthorizeException("You do not have enough permissions to edit the object");
        }
        setValues(bo, metainfoService.getMetaClass(bo.getMetaClass()), properties);
    }

    private Comment createComment(MapProperties properties)
    {
        IUUIDIdentifiable source = loader.get((String)properties.getProperty("source"));
        boolean isPrivate = Boolean.TRUE.equals(properties.getProperty("private"));
        if (!authorize.hasPermission(source, isPrivate ? "PrivateCommentAdd" : "CommentAdd"))
        {
            throw new AuthorizeException("You do not have enough permissions to add comments");
        }
        Comment comment = new Comment();
        comment.setSource(source.getUUID());
        comment.setText((String)properties.getProperty("text"));
        comment.setPrivate(isPrivate);
        String author = springContext.getCurrentUserUuid();
        comment.setAuthor(author == null ? null : (Employee)daoFactory.getObject(author));
        return commentDao.save(comment);
    }

    private void setValues(HostObject object, MetaClass metaClass, MapProperties properties)
    {
        for (Map.Entry<String, Object> entry : properties.asMap().entrySet())
        {
            Attribute attribute = metaClass.getAttribute(entry.getKey());
            if (attribute == null || !attribute.isEditable())
            {
                throw new FxException("Attribute " + entry.getKey() + " of " + metaClass.getFqn() + " can't be edited");
            }
            Object value = entry.getValue() instanceof String
                    ? HostValues.fromString((String)entry.getValue(), attribute) : entry.getValue();
            if ("state".equals(attribute.getType().getCode()))
            {
                checkTransition(object, metaClass.getWorkflow(), (String)value);
            }
            else if (value instanceof String && ("object".equals(attribute.getType().getCode())
                    || "catalogItem".equals(attribute.getType().getCode())))
            {
                loader.get((String)value);
            }
            object.setValue(entry.getKey(), value);
        }
    }

    private void checkTransition(HostObject object, Workflow workflow, String target)
    {
        String current = (String)object.getValue("state");
        if (target == null || target.equals(current))
        {
            return;
        }
        State state = workflow == null ? null : workflow.getState(target);
        Transition transition = workflow == null ? null : workflow.getTransition(current, target);
        if (state == null || !state.isEnabled() || transition == null || !transition.isEnabled())
        {
            throw new FxException("No transition from state " + current + " to " + target);
        }
        if (!authorize.hasPermission(object, "editState"))
        {
            throw new AuthorizeException("You do not have enough permissions to change the state");
        }
    }
}
