/*
 * Turns comments, files, one object shown on a mobile card, lists of objects and candidate
 * attribute values into JSON strings. It first builds DTOs and then passes them to the shared
 * MobileRestGson serializer. For a card, it looks up the object's metaclass and maps each
 * attribute the card configures. It then resolves permissions and only after that adds comment and
 * file counts, because both counts are gated by permissions already on the DTO. Lists reuse the
 * same attribute mapping but get no permissions or counts, and any attribute whose mapping throws
 * AuthorizeException is left out rather than failing the whole result.
 */
package ru.weldalix.mobile.mapping;

import com.google.common.base.Function;
import com.google.common.collect.FluentIterable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

import ru.weldalix.common.server.utils.html.HtmlHelper;
import ru.weldalix.core.server.SpringContext;
import ru.weldalix.core.server.bo.employee.Employee;
import ru.weldalix.core.server.comment.Comment;
import ru.weldalix.core.server.comment.CommentDao;
import ru.weldalix.core.server.filestorage.File;
import ru.weldalix.core.server.filestorage.FileDao;
import ru.weldalix.core.server.util.MessageFacade;
import ru.weldalix.core.shared.AuthorizeException;
import ru.weldalix.core.shared.IUUIDIdentifiable;
import ru.weldalix.metainfo.server.MetainfoService;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.elements.MetaClass;
import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.metainfo.shared.mobile.MobileContent;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.mobile.mapping.dto.AttributeDtObject;
import ru.weldalix.mobile.mapping.dto.CardRestDtObject;
import ru.weldalix.mobile.mapping.dto.FileRestDtObject;
import ru.weldalix.mobile.mapping.dto.ListRestDtObject;
import ru.weldalix.mobile.mapping.dto.RestCommentDtObject;
import ru.weldalix.mobile.mapping.dto.RestDtObject;
import ru.weldalix.mobile.mapping.dto.attrvalue.AttrValueDtoMapper;
import ru.weldalix.mobile.mapping.dto.attrvalue.attrs.AttrValueDtObject;
import ru.weldalix.mobile.mapping.dto.permissions.Permission;
import ru.weldalix.mobile.mapping.dto.permissions.RestDtoPermissionMapper;

/**
 * Spring creates this bean only when it is first requested; all collaborators are field-injected,
 * so an instance built with new has every dependency null.
 */
@Lazy
@Component
public class JsonObjectMapperImpl implements JsonObjectMapper
{
    private static final Logger LOG = LoggerFactory.getLogger(JsonObjectMapperImpl.class);

    /**
     * Shared serializer carrying the custom type adapters and null serialization; every public
     * method ends by handing its DTOs to it.
     */
    @Inject
    private MobileRestGson gson;

    @Inject
    private MetainfoService metainfoService;

    @Inject
    private AttrValueDtoMapper attrMapper;

    @Inject
    private CommentDao commentDao;

    @Inject
    private FileDao fileDao;

    @Inject
    private SpringContext springContext;

    @Inject
    private MessageFacade messages;

    @Inject
    private HtmlHelper htmlHelper;

    @Inject
    private RestDtoPermissionMapper permissionMapper;

    @Override
    public String toJsonComments(List<? extends Comment> comments)
    {
        // Comments are mapped one by one in input order into an immutable list, so an empty input
        // yields an empty JSON array.
        return gson.toJson(FluentIterable.from(comments)
                .transform(new Function<Comment, RestCommentDtObject>()
                {
                    @Override
                    public RestCommentDtObject apply(Comment comment)
                    {
                        RestCommentDtObject commentDtObject = new RestCommentDtObject();
                        commentDtObject.setUuid(comment.getUUID());

                        Employee author = comment.getAuthor();
                        // A comment with no author is treated as written by the superuser, and
                        // this flag then decides the title, the author UUID and the ownership
                        // check below.
                        boolean isAuthorSuperUser = author == null;

                        String authorTitle = isAuthorSuperUser ? messages.getMessage("eventService.authorSuperuser") : author.getTitle();
                        commentDtObject.setAuthorTitle(authorTitle);
                        // For superuser comments the author UUID is sent as an empty string, never
                        // the UUID of any employee.
                        commentDtObject.setAuthorUUID(isAuthorSuperUser ? "" : author.getUUID());
                        commentDtObject.setPrivate(comment.isPrivate());
                        // Comment text is stored as HTML and sent to the mobile client as plain
                        // text.
                        commentDtObject.setText(HtmlHelper.convertHtmlToPlainText(comment.getText()));
                        commentDtObject.setCreationDate(comment.getCreationDate().getTime());

                        // Ownership for superuser comments depends only on whether the current
                        // user is the superuser; otherwise author and current user UUIDs are
                        // compared, so UUIDs "a1" and "a1" give true, and "a1" and "b2" give
                        // false.
                        commentDtObject.setOwn(isAuthorSuperUser
                                ? springContext.isSuperUser()
                                : Objects.equals(author.getUUID(), springContext.getCurrentUserUuid()));

                        return commentDtObject;
                    }
                })
                .toList());
    }

    @Override
    public String toJsonFiles(List<? extends File> files)
    {
        // Each file becomes a DTO with identity, title, MIME type, creation time and size, kept in
        // input order.
        return gson.toJson(FluentIterable.from(files)
                .transform(new Function<File, FileRestDtObject>()
                {
                    @Override
                    public FileRestDtObject apply(File file)
                    {
                        FileRestDtObject result = new FileRestDtObject();
                        result.setUuid(file.getUUID());
                        result.setTitle(file.getTitle());
                        result.setMimeType(file.getMimeType());
                        result.setCreationDate(file.getCreationDate().getTime());
                        result.setSize(file.getFileSize());
                        return result;
                    }
                })
                .toList());
    }


    @Override
    public String toJson(IUUIDIdentifiable object, ObjectCard card)
    {
        MetaClass metaClass = metainfoService.getMetaClass(object);
        // Passing a fresh CardRestDtObject fixes the generic type, so the result can go straight
        // into the card-only permission and count steps.
        CardRestDtObject dtObject = mapAttributesToObject(object, metaClass, card, new CardRestDtObject());
        // Permissions must be filled before the two count steps, because each count is fetched
        // only when the matching view permission is already on the DTO.
        dtObject = mapPermissions(object, metaClass, card, dtObject);
        dtObject = mapCommentsCount(dtObject);
        dtObject = mapFilesCount(dtObject);
        return gson.toJson(dtObject);
    }

    @Override
    public String toJson(List<? extends IUUIDIdentifiable> list, final MobileList cardui)
    {
        // An empty list returns the JSON array literal at once, with no metainfo lookups.
        if (list.isEmpty())
            return "[]";

        List<RestDtObject> result = FluentIterable.from(list)
                .transform(new Function<IUUIDIdentifiable, RestDtObject>()
                {
                    @Override
                    public RestDtObject apply(IUUIDIdentifiable object)
                    {
                        // The metaclass is resolved per object, so each element is mapped against
                        // its own metaclass rather than one shared for the whole list.
                        MetaClass metaClass = metainfoService.getMetaClass(object);
                        // List entries carry only the UUID and the configured attributes, with no
                        // permissions or comment and file counts.
                        return mapAttributesToObject(object, metaClass, cardui, new ListRestDtObject());
                    }
                })
                .toList();

        return gson.toJson(result);
    }

    @Override
    public String toJsonPossibleValues(ClassFqn classFqn, Map<String, List<? extends Object>> values)
    {
        // Keyed by attribute code; being a HashMap, the JSON key order need not follow the input
        // map.
        Map<String, List<AttrValueDtObject>> result = new HashMap<>();
        MetaClass metaClass = metainfoService.getMetaClass(classFqn);
        for (Map.Entry<String, List<? extends Object>> value : values.entrySet())
        {
            String code = value.getKey();
            // One context per attribute code is shared by all of that attribute's candidate
            // values.
            AttrMapContext context = new AttrMapContext(metaClass, metaClass.getAttribute(code));
            List<AttrValueDtObject> possibleValues = new ArrayList<>();
            for (Object possibleValue : value.getValue())
            {
                // This overload maps a bare candidate value by the attribute's type code, as the
                // object-and-attribute form used for card fields does.
                possibleValues.add(attrMapper.map(possibleValue, context.getAttribute().getType().getCode(), context));
            }
            result.put(code, possibleValues);
        }
        return gson.toJson(result);
    }

    /**
     * Builds one attribute entry: code, type code and title come from the metainfo attribute,
     * presentation from the mobile card setting, and the value from AttrValueDtoMapper; any
     * AuthorizeException raised here propagates to the caller.
     */
    private AttributeDtObject mapAttribute(IUUIDIdentifiable object,
            MobileAttribute mobileAttribute,
            Attribute attribute,
            AttrMapContext context)
    {
        AttributeDtObject attrDtObject = new AttributeDtObject();
        attrDtObject.setCode(attribute.getCode());

        String attrTypeCode = attribute.getType().getCode();
        attrDtObject.setType(attrTypeCode);

        attrDtObject.setTitle(attribute.getTitle());
        attrDtObject.setPresentation(mobileAttribute.getPresentation());
        attrDtObject.setValue(attrMapper.map(object, attribute, context));

        return attrDtObject;
    }

    /**
     * Shared by card and list mapping: sets the UUID, then appends attributes in the order the
     * mobile content lists them.
     */
    private <T extends RestDtObject> T mapAttributesToObject(IUUIDIdentifiable object,
            MetaClass metaClass,
            MobileContent content,
            T dtObject)
    {
        dtObject.setUuid(object.getUUID());
        for(MobileAttribute mobileAttribute : content.getAttributes())
        {
            // The mobile attribute code is resolved against the object's own metaclass, and a new
            // context is built for each attribute.
            Attribute attribute = metaClass.getAttribute(mobileAttribute.getCode());
            AttrMapContext context = new AttrMapContext(metaClass, attribute);
            try
            {
                AttributeDtObject attrDtObject = mapAttribute(object, mobileAttribute, attribute, context);
                dtObject.addAttribute(attrDtObject);
            }
            catch(AuthorizeException e)
            {
                // An unreadable attribute is only logged at debug level and skipped; later
                // attributes are still mapped, so the client gets the object without that field
                // instead of an error.
                LOG.debug("Insufficient permissions to access attribute " + mobileAttribute.getCode());
            }
        }
        return dtObject;
    }

    /**
     * Without COMMENTS_VIEW the count is never set; with it, the COMMENTS_PRIVATE_ADD check is
     * passed on to the count query.
     */
    private CardRestDtObject mapCommentsCount(CardRestDtObject dtObject)
    {
        if(dtObject.hasPermission(Permission.COMMENTS_VIEW))
        {
            dtObject.setCommentCount(commentDao.countBySource(dtObject.getUUID(), dtObject.hasPermission(Permission.COMMENTS_PRIVATE_ADD)));
        }
        return dtObject;
    }

    /**
     * The file count is looked up only when FILES_VIEW was granted; otherwise the DTO keeps
     * whatever count it had.
     */
    private CardRestDtObject mapFilesCount(CardRestDtObject dtObject)
    {
        if(dtObject.hasPermission(Permission.FILES_VIEW))
        {
            dtObject.setFilesCount(fileDao.countBySource(dtObject.getUUID()));
        }
        return dtObject;
    }

    /**
     * Asks the permission mapper only about sections the card actually shows: comments, files, and
     * state change when the card has transitions and the metaclass has a workflow. For example, a
     * card with comments off, files on and no transitions checks only "FileAdd" and "FileView".
     */
    private CardRestDtObject mapPermissions(IUUIDIdentifiable object,
            MetaClass metaClass,
            ObjectCard card,
            CardRestDtObject dtObject)
    {
        List<Permission> permissions = new ArrayList<>();
        if(card.getCommentsSettings().isEnabled())
        {
            List<String> commentPermissions = Arrays.asList("CommentAdd", "CommentView", "PrivateCommentAdd");
            permissions.addAll(permissionMapper.map(object, commentPermissions));
        }
        if(card.getFilesSettings().isEnabled())
        {
            List<String> filesPermissions = Arrays.asList("FileAdd", "FileView");
            permissions.addAll(permissionMapper.map(object, filesPermissions));
        }
        if(!card.getTransitions().isEmpty() && metaClass.isHasWorkflow())
        {
            List<String> changeStatePermission = Arrays.asList("editState");
            permissions.addAll(permissionMapper.map(object, changeStatePermission));
        }
        // All collected permissions are added in one call; when no section is enabled, the list is
        // empty.
        dtObject.addPermissions(permissions);
        return dtObject;
    }
}
