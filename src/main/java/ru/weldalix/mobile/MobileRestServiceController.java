/*
 * Serves the mobile REST API under /rest-mobile/v1 as a Spring MVC controller, with each endpoint
 * returning JSON. A client first posts login and password to get-access-key and receives the UUID
 * of a newly saved AccessKey. It then passes that UUID as access_key to every other endpoint, and
 * each of them hands it to authorizationHelper before doing anything else. The endpoints load
 * objects by UUID, create comments and files, edit attributes, compute dropdown values and read
 * configured mobile lists and cards. Comments, files and list objects come back in pages of at
 * most MAX_RESULTS, and most responses are rendered by a JsonObjectMapper that is fetched lazily
 * and then cached.
 */
package ru.weldalix.mobile;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterables;
import com.google.common.collect.Sets;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.joda.time.DateTime;
import org.springframework.context.annotation.Lazy;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.userdetails.User;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.support.DefaultMultipartHttpServletRequest;

import ru.weldalix.common.shared.utils.MapProperties;
import ru.weldalix.commons.shared.FxException;
import ru.weldalix.core.server.CommonUtils;
import ru.weldalix.core.server.SpringContext;
import ru.weldalix.core.server.autorize.AuthorizationService;
import ru.weldalix.core.server.bo.DaoFactory;
import ru.weldalix.core.server.bo.IDao;
import ru.weldalix.core.server.comment.Comment;
import ru.weldalix.core.server.comment.CommentDao;
import ru.weldalix.core.server.dispatch.Dispatch;
import ru.weldalix.core.server.filestorage.File;
import ru.weldalix.core.server.filestorage.FileDao;
import ru.weldalix.core.server.filestorage.FileDownloadHelper;
import ru.weldalix.core.server.objectloader.IPrefixObjectLoaderService;
import ru.weldalix.core.server.rest.HttpUtils;
import ru.weldalix.core.server.rest.logging.RestLogStatistics;
import ru.weldalix.core.server.script.api.accesskeys.AccessKey;
import ru.weldalix.core.server.script.api.accesskeys.AccessKeyDao;
import ru.weldalix.core.shared.AuthorizeException;
import ru.weldalix.core.shared.Constants;
import ru.weldalix.core.shared.IHasMetaInfo;
import ru.weldalix.core.shared.IUUIDIdentifiable;
import ru.weldalix.core.shared.criteria.DtoCriteria;
import ru.weldalix.core.shared.criteria.Order;
import ru.weldalix.core.shared.dispatch.GetDtObjectAction;
import ru.weldalix.core.shared.dispatch.GetPossibleStatesByScriptAction;
import ru.weldalix.core.shared.dispatch.GetPossibleValuesForAttributeAction;
import ru.weldalix.core.shared.dispatch.SimpleResult;
import ru.weldalix.core.shared.dto.DtObject;
import ru.weldalix.core.shared.filters.Filters;
import ru.weldalix.metainfo.server.MetainfoService;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.MetainfoUtils;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.elements.HasEnabled;
import ru.weldalix.metainfo.shared.elements.MetaClass;
import ru.weldalix.metainfo.shared.elements.wf.State;
import ru.weldalix.metainfo.shared.elements.wf.Workflow;
import ru.weldalix.metainfo.shared.mobile.cards.ObjectCard;
import ru.weldalix.metainfo.shared.mobile.lists.MobileList;
import ru.weldalix.metainfo.shared.mobile.lists.order.AttributeOrder;
import ru.weldalix.metainfo.shared.spi.store.Transition;
import ru.weldalix.mobile.aspects.MobileRestAuthAspect;
import ru.weldalix.mobile.criteria.DtoListCriteriaCustomizerRegistry;
import ru.weldalix.mobile.mapping.JsonObjectMapper;
import ru.weldalix.mobile.mapping.MobileRestGson;
import ru.weldalix.mobile.metainfo.MobileContentsHelper;

/**
 * Мобильный REST сервис
 */
@Lazy
@Controller
@RequestMapping(MobileRestServiceController.BASE_URL)
public class MobileRestServiceController
{
    /**
     * Message code for AuthorizeException when authenticationManager rejects the credentials;
     * every exception from authenticate is mapped to this one code.
     */
    private static final String WRONG_LOGIN_PASS_ERROR = "WrongLoginPasswordError";
    /**
     * Prefix of every mapping in this controller; for example the comment listing resolves to
     * /rest-mobile/v1/comments/list.
     */
    public static final String BASE_URL = "/rest-mobile/v1";
    /**
     * Page size shared by the comment, file and list endpoints: each call returns at most 20
     * items, and the client asks for more through since_uuid and max_uuid, or through first_result
     * for lists.
     */
    private static final int MAX_RESULTS = 20;
    
    /* ======================================= (> DI <) =========================================== */
    
    @Inject
    private AccessKeyDao accessKeyDao;
    @Inject
    private IPrefixObjectLoaderService loaderService;
    @Inject
    private CommentDao commentDao;
    @Inject
    private CommonUtils commonUtils;
    @Inject
    private FileDao fileDao;
    @Inject
    private HttpUtils responseUtils;
    @Inject
    private DaoFactory daoFactory;
    @Inject
    private AuthenticationManager authenticationManager;
    @Inject
    private DtoListCriteriaCustomizerRegistry dtoCriteriaCustomizerRegistry;
    @Inject
    private FileDownloadHelper downloadHelper;
    @Inject
    private AuthorizationService authorize;
    @Inject
    private MobileRestGson restGson;
    @Inject
    private MetainfoUtils metainfoUtils;
    @Inject
    private MetainfoService metainfoService;
    @Inject
    private Dispatch dispatch;
    @Inject
    private MobileAuthorizationHelper authorizationHelper;
    @Inject
    private MobileRestAuthAspect restAuthAspect;

    /**
     * Filled on first use by getJsonMapper from the Spring context rather than by injection;
     * volatile so that a reference stored by one request thread is seen by the others.
     */
    private volatile JsonObjectMapper jsonMapper;
    
    /**
     * Добавляет комментарий с заданными параметрами.
     * 
     * @param sourceUUID uuid объекта-источника
     * @param isPrivate видимость комментария
     * @param text содержимое комментария
     * @param accessKey ключ доступа
     * @return uuid созданного комментария
     */
    @ResponseBody
    @RequestMapping(value = "/comments/add", method = RequestMethod.POST)
    @MobileRestAuthAspect.AuthAndTransaction
    @RestLogStatistics
    public ResponseEntity<String> addComment(@RequestParam("access_key") String accessKey, @RequestParam("source_uuid")  String sourceUUID, @RequestParam(value="private", required=false) Boolean isPrivate, @RequestParam("text") String text)
    {
        // Runs before the comment is built or created; every endpoint except getAccessKey makes
        // this call first, with the key issued by getAccessKey.
        authorizationHelper.authWithAccessKey(accessKey);
    	
    	// putIf leaves the private key out of the map when the parameter is missing, so an omitted
    	// flag is never stored as an explicit null.
    	MapProperties properties = MapProperties.builder()
    	        .put("text", text)
    	        .put("source", sourceUUID)
    	        .putIf(isPrivate != null, "private", isPrivate)
    	        .build();
    	// The new Comment gets the text and the source UUID; the response body is only the UUID of
    	// the created comment.
    	IUUIDIdentifiable commentUUID = commonUtils.create(Constants.Comment.FQN, properties);
    	return responseUtils.responseOk(commentUUID.getUUID());
    }

    /**
     * Добавляет файл из запроса
     */
    @ResponseBody
    @RequestMapping(value = "/files/add", method = RequestMethod.POST)
    @MobileRestAuthAspect.AuthAndTransaction
    @RestLogStatistics
    public ResponseEntity<String> addFile(@RequestParam("source_uuid") String uuid, @RequestParam("access_key") String accessKey,
                HttpServletRequest request)
    {
    	authorizationHelper.authWithAccessKey(accessKey);
    	  	
        // Only a multipart request can carry uploads; any other request type goes straight to the
        // error response at the end of the method.
        if (request instanceof DefaultMultipartHttpServletRequest)
        {
            DefaultMultipartHttpServletRequest defaultMultipartRequest = (DefaultMultipartHttpServletRequest)request;
            // Iterates over the form field names, since one field may hold several uploaded files.
            Iterator<String> fileIter = defaultMultipartRequest.getFileNames();
            while (fileIter.hasNext())
            {
                String fieldName = fileIter.next();
                
                List<MultipartFile> files = defaultMultipartRequest.getFiles(fieldName);
                for (MultipartFile file : files)
                {
                    try
                    {                        
                        // The method returns inside the first pass of the inner loop, so only the
                        // first file of the first field is attached and only its UUID is returned.
                        IUUIDIdentifiable source = commonUtils.getByUUID(uuid);
                        // Attaches the uploaded bytes to the source object under the client's
                        // original file name and content type.
                        File fileObj = commonUtils.attachFile(source, file.getOriginalFilename(),
                                                    file.getContentType(), "", file.getBytes());
                        return responseUtils.responseOk(fileObj.getUUID());
                    }
                    catch (IOException e)
                    {
                        // getBytes can fail with IOException; it is rethrown as the unchecked
                        // FxException because the method declares no checked exceptions.
                        throw new FxException(e);
                    }
                }
            }
        }

        // Reached when the request is not multipart, or when it is multipart but holds no files;
        // either way the reply is status 500 with this text.
        return HttpUtils.responseWithJsonHeader("Request has wrong type", HttpStatus.INTERNAL_SERVER_ERROR);
    }
    
    /**
     * Редактирует заданные атрибуты объекта.
     * Все параметры кроме "access_key" и "uuid" рассматриваются как коды атрибутов
     */
    @ResponseBody
    @RequestMapping(value = "/objects/edit", method = RequestMethod.POST)
    @MobileRestAuthAspect.AuthAndTransaction
    @RestLogStatistics
    public ResponseEntity<String> editObject(@RequestParam("access_key") String accessKey, @RequestParam("uuid")  String uuid,
            @RequestParam Map<String, String> attributes, HttpServletRequest request)
    {
        authorizationHelper.authWithAccessKey(accessKey);

        //Получаем параметры
        MapProperties properties = new MapProperties();
        // The map holds every request parameter, including access_key and uuid, so both are
        // skipped; for access_key=K&uuid=U&title=X the edit receives only {title: X}.
        for(Map.Entry<String, String> param : attributes.entrySet())
        {
        	if("access_key".equals(param.getKey())
        	        || "uuid".equals(param.getKey()))
        	{
        		continue;
        	}
        	properties.put(param.getKey(), param.getValue());
        }
        //Редактируем объект
        IUUIDIdentifiable object = loaderService.get(uuid);
        // All collected attribute values are applied to the loaded object in a single edit call.
        commonUtils.edit(object, properties);
        return responseUtils.responseOk();
    }
    
    /**
     * Авторизация.
     *
     * @param login логин
     * @param password пароль
     * @return ключ доступа
     */
    @ResponseBody
    @RequestMapping(value = "/get-access-key", method = RequestMethod.POST)
    @RestLogStatistics
    public ResponseEntity<String> getAccessKey(@RequestParam("login") String login, @RequestParam("password") String password)
    {
        // When the auth aspect reports itself disabled, no key is issued at all and the request
        // fails before the credentials are checked.
        if (!restAuthAspect.isEnabled())
        {
            throw new FxException("Mobile API does not implemented yet");
        }
    
        // The principal is a User built from the login and password with no authorities; the
        // password is passed a second time as the token's credentials.
        User user = new User(login, password, Collections.emptyList());
        Authentication auth = null;
        // Any failure from authenticate becomes the same WrongLoginPasswordError, so a client
        // cannot tell an unknown login from a wrong password.
        try
        {
            auth = authenticationManager.authenticate(new UsernamePasswordAuthenticationToken(user, user.getPassword()));
        }
        catch (Exception e)
        {
            throw new AuthorizeException(WRONG_LOGIN_PASS_ERROR, true);
        }

        // Credentials that do authenticate are still rejected unless they carry the operator
        // authority; only operators get a key.
        if (!auth.getAuthorities().contains(ru.weldalix.sec.server.Constants.GRANTED_AUTHORITY_OPERATOR))
        {
            throw new AuthorizeException("Your credentials is wrong");
        }

        //если все проверки прошли
        AccessKey accessKey = new AccessKey();
        // The key is tied to the login and expires one calendar month after the moment it is
        // issued.
        accessKey.setUsername(login);
        accessKey.setDeadline(DateTime.now().plusMonths(1).toDate()); // NOSONAR
        // The saved instance is kept because its UUID is both the key returned to the client and
        // the key used to authenticate the current request.
        accessKey = accessKeyDao.save(accessKey);
        // Authentication in Weldalix
        authorizationHelper.authWithAccessKey(accessKey.getUuid());
        // Возврат ключа
        return responseUtils.responseOk(accessKey.getUuid());
    }

    /**
     * Выгружает файл из БД по идентификатору
     */
    @RequestMapping(value = "/files/get", method = RequestMethod.GET)
    @MobileRestAuthAspect.AuthAndTransaction
    @RestLogStatistics
    public ResponseEntity<String> getFile(@RequestParam("uuid") String uuid, @RequestParam("access_key") String accessKey,
                @RequestParam(value = "type", defaultValue = "file", required=false) String fileType,
                HttpServletRequest request, HttpServletResponse response)
    {
    	authorizationHelper.authWithAccessKey(accessKey);

    	// The generic loader result is assigned to File, so a UUID that names some other kind of
    	// object fails here on the cast.
    	File file = loaderService.get(uuid);

    	// Permission is checked before any header is set, and headers are filled before the
    	// content is streamed, because writing the body commits the response.
    	downloadHelper.checkViewPermission(request, response, file);
    	downloadHelper.fillFileResponseHeaders(request, response, file);
    	downloadHelper.sendMobileContent(response, file, fileType);
    	return null; // содержимое уже записано в response; ошибки отвечает MobileRestErrorHandler
    }
    
    /**
     * Возвращает данные объекта в соответсвии с карточкой для MobileView
     * @param accessKey ключ доступа
     * @param uuid uuid объекта
     * @return json со значениями полей объекта, перечисленными в карточке
     */
    @ResponseBody
    @RequestMapping(value = "/objects/get", method = RequestMethod.GET)
    @MobileRestAuthAspect.AuthAndTransaction
    @RestLogStatistics
    public ResponseEntity<String> getObject(@RequestParam("access_key") String accessKey, @RequestParam("uuid") String uuid)
    {
        authorizationHelper.authWithAccessKey(accessKey);
        // The card is looked up by the object's class FQN for the current profile; without a
        // configured card the call fails instead of returning an empty object.
        MobileContentsHelper contentsHelper = MobileContentsHelper.get();
        IUUIDIdentifiable object = loaderService.get(uuid);
        ClassFqn fqn = metainfoService.getClassFqn(object);
        Optional<ObjectCard> card = contentsHelper.findCardForProfile(fqn);
        if (!card.isPresent())
        {
            throw new FxException("Card for object with uuid " + uuid + " does not configured");
        }
        // The mapper writes only the fields listed in the card.
        return HttpUtils.responseWithJsonHeader(getJsonMapper().toJson(object, card.get()), HttpStatus.OK);
    }

    /**
     * Возвращает данные для выпадающего списка указанного атрибута у указанного объекта.
     * <p> Данный списком можно получить в зависимости от типа атрибута и настроек карточки: а) если указан атрибут
     * типа ссылка(ui: combobox reference (справочник), combobox ref-list), то возвращается список объектов данного
     * класса в соответствии с фильтрами атрибута. б) если указан атрибут типа состояние жц(ui: state), то возвращается
     * список доступных состояний для перехода из текущего с учетом настроек карточки и прав. в) иначе — null.
     * @param accessKey ключ доступа
     * @param uuid uuid объекта-источника - значений списка
     * @param codes список кодов атрибутов, для которых получаются значения
     * @return json со списком значений для каждого attrCode
     * @throws Exception кривой фильтр может взорваться
     */
    @ResponseBody
    @RequestMapping(value = "/objects/edit/get-possible-values", method = RequestMethod.GET)
    @MobileRestAuthAspect.AuthAndTransaction
    @RestLogStatistics
    public ResponseEntity<String> getPossibleValues(@RequestParam("access_key") String accessKey, @RequestParam("uuid")  String uuid,
                @RequestParam("code") List<String> codes, HttpServletRequest request) throws Exception 
    {
    	authorizationHelper.authWithAccessKey(accessKey);

        // Получаем объект заданный uuid
        IHasMetaInfo loadedObject = loaderService.get(uuid);
        // The metaclass from the object's FQN supplies both the attributes looked up per code and
        // the workflow used for the state branch.
        ClassFqn fqn = loadedObject.getMetaClass();
        MetaClass metaClass = metainfoService.getMetaClass(fqn);
        Map<String, List<? extends Object>> result = new HashMap<>();
        for(String code : codes)
        {        
            Attribute attribute = metaClass.getAttribute(code);
            // The attribute's type code picks the branch: entity types get candidate objects,
            // "state" gets allowed target states, and any other type adds no entry to the result.
            String attributeType = attribute.getType().getCode();
            
            if (ru.weldalix.metainfo.shared.Constants.ENTITY_TYPES.contains(attributeType))
            {
                // Candidate objects are computed by dispatch from the attribute's FQN; the result
                // map is keyed by attribute code.
                result.put(code,
                        dispatch.execute(new GetPossibleValuesForAttributeAction(attribute.getFqn())).getObjects());
            }
            // Возможные состояния жц
            else if ("state".equals(attributeType))
            {
                // The DTO gives the current state code and is also the single object passed to the
                // script-based computation of possible states.
                final DtObject object = dispatch.execute(new GetDtObjectAction(uuid)).getObj();
                // The dispatch result maps each object UUID to the states its scripts allow; it is
                // read below with this object's UUID.
                final SimpleResult<Map<String, List<State>>> dispatchResult =
                        dispatch.execute(new GetPossibleStatesByScriptAction(Sets.newHashSet(object), new MapProperties()));
                
                Workflow wf = metaClass.getWorkflow();
                final String oldState = object.getProperty("state");
                MobileContentsHelper contentsHelper = MobileContentsHelper.get();
                Optional<ObjectCard> card = contentsHelper.findCardForProfile(fqn);
                
                // Without a card for the class, or when none of its transitions starts at the
                // current state, the state code gets no entry in the result.
                if(card.isPresent())
                {
                    // Keeps only the card transitions whose source is the object's current state.
                    List<Transition> transitions = FluentIterable.from(card.get().getTransitions()).filter(new Predicate<Transition>()
                    {
                        @Override
                        public boolean apply(Transition transition)
                        {
                            return transition.getFrom().equals(oldState);
                        }
                    }).toList();

                    if(!transitions.isEmpty())
                    {
                        final List<State> allStates = dispatchResult.get().get(uuid);
                        // A target state passes when it is enabled, differs from the current
                        // state, is the target of a kept card transition and the workflow
                        // transition to it is enabled; for current state A, card transitions A to
                        // B and C to D, and script states B, D and A, only B can pass.
                        List<State> enabledStates = FluentIterable.from(allStates).filter(new Predicate<State>()
                        {
                            @Override
                            public boolean apply(final State targetState)
                            {
                                String targetStateCode = targetState.getCode();
                                boolean defined = targetState.isEnabled()
                                        && !targetStateCode.equals(oldState)
                                        && Iterables.any(transitions, new Predicate<Transition>()
                                        {
                                            @Override
                                            public boolean apply(Transition transition)
                                            {
                                                return transition.getTo().equals(targetStateCode);
                                            }
                                        });
                                
                                return defined && HasEnabled.ENABLED_PREDICATE.apply(wf.getTransition(oldState, targetStateCode));
                            }
                        }).toList();
                        result.put(code, enabledStates);
                    }
                }
            }
        }
        // The collected map is rendered against the object's FQN, so attribute codes that got no
        // entry are simply absent from it.
        return HttpUtils.responseWithJsonHeader(getJsonMapper().toJsonPossibleValues(fqn, result), HttpStatus.OK);
    }

    /**
     * Возвращает список комментариев объекта
     * if since_uuid is not null 
     *     выводит первые MAX_RESULTS комментариев после комментария с указанным uuid (недоступные пользователю комментарии не учитываются)
     * elif maxUUID is not null 
     *     выводит первые MAX_RESULTS комментариев до комментария с указанным uuid
     * else 
     *     выводит последние MAX_RESULTS комментариев для объекта
     * @param sourceUUID uuid объекта
     * @param sinceUUID uuid комментария, начиная с которого выводить комментарии; не указывать для вывода MAX_RESULTS последних комментариев
     * @param maxUUID uuid комментария, до которого вывести комментарии
     * @return список комментариев объекта в виде json
     */
    @ResponseBody
    @RequestMapping(value = "/comments/list", method = RequestMethod.GET)
    @MobileRestAuthAspect.AuthAndTransaction
    @RestLogStatistics
    public ResponseEntity<String> loadComments(@RequestParam("access_key") String accessKey, @RequestParam("source_uuid")  String sourceUUID,
            @RequestParam(value="since_uuid", required=false) String sinceUUID,
            @RequestParam(value="max_uuid", required=false) String maxUUID)
    {
        authorizationHelper.authWithAccessKey(accessKey);
    	//по идее не надо, но всякое бывает
    	if(sinceUUID != null && maxUUID != null)
    	{
    	    throw new FxException("You should provide or since_uuid or max_uuid, not both");
    	}
    	IUUIDIdentifiable object = loaderService.get(sourceUUID);
    	
    	// The source object must grant CommentView; the PrivateCommentView check below decides
    	// only whether private comments are included in the page.
    	if(!authorize.hasPermission(object, "CommentView"))
    	{
    	    throw new FxException("You do not have enough permissions to view comments");
    	}
    	
    	boolean privatePermission = authorize.hasPermission(object, "PrivateCommentView");
    	List<Comment> result;
    	// Each branch asks the DAO for at most MAX_RESULTS comments and passes the
    	// private-visibility flag, so hidden comments are left out of the page itself rather than
    	// removed afterwards.
    	if(sinceUUID != null){
    	    result = commentDao.getBySourceSinceUUID(sourceUUID, sinceUUID, MAX_RESULTS, privatePermission);
    	}
    	else if(maxUUID != null){
    	    result = commentDao.getBySourceBeforeUUID(sourceUUID, maxUUID, MAX_RESULTS, privatePermission);
    	}
    	else{
    	    result = commentDao.getBySource(sourceUUID, MAX_RESULTS, privatePermission);
    	}
    	
    	return HttpUtils.responseWithJsonHeader(getJsonMapper().toJsonComments(result), HttpStatus.OK);
    }
    
    /**
     * Возвращает приложенные к указанному объекту файлы (не более MAX_RESULTS)
     * @param sourceUUID uuid объекта, файлы которого нужно вывести
     * @param sinceUUID uuid файла, начиная с которого вывести файлы
     * @param maxUUID uuid файла, до которого вывести файлы
     * @return материалы из базы данных, связанные с указанным объектом
     */
    @ResponseBody
    @RequestMapping(value = "/files/list", method = RequestMethod.GET)
    @MobileRestAuthAspect.AuthAndTransaction
    @RestLogStatistics
    public ResponseEntity<String> loadFiles(@RequestParam("access_key") String accessKey, @RequestParam("source_uuid") String sourceUUID,
            @RequestParam(value="since_uuid", required=false) String sinceUUID,
            @RequestParam(value="max_uuid", required=false) String maxUUID)
    {
        authorizationHelper.authWithAccessKey(accessKey);
        IUUIDIdentifiable object = loaderService.get(sourceUUID);
        // Needs FileView on the source; there is no private-file distinction as there is for
        // comments.
        if(!authorize.hasPermission(object, "FileView"))
        {
            throw new FxException("You do not have enough permissions to view files");
        }
        List<File> result;
        // Unlike loadComments, both cursors may be sent together; since_uuid then takes precedence
        // and max_uuid is ignored.
        if(sinceUUID != null)
        {
            result = fileDao.getBySourceSinceUUID(sourceUUID, sinceUUID, MAX_RESULTS);
        }
        else if(maxUUID != null)
        {
            result = fileDao.getBySourceBeforeUUID(sourceUUID, maxUUID, MAX_RESULTS);
        }
        else
        {
            result = fileDao.getBySource(sourceUUID, MAX_RESULTS);
        }
        return HttpUtils.responseWithJsonHeader(getJsonMapper().toJsonFiles(result), HttpStatus.OK);
    }

    /**
     * Возвращает список ссылок на списки,
     * доступных для текущего пользователя
     * @return map uuid -> локализованное название списка
     */
    @ResponseBody
    @RequestMapping(value = "/lists/list", method = RequestMethod.GET)
    @MobileRestAuthAspect.AuthAndTransaction
    @RestLogStatistics
    public ResponseEntity<String> loadLists(@RequestParam("access_key") String accessKey)
    {
    	authorizationHelper.authWithAccessKey(accessKey);
        // LinkedHashMap keeps the order returned by findListsForCurrentUser in the JSON, with each
        // list's UUID mapped to its caption localized by metainfoUtils.
        Map<String, String> lists = new LinkedHashMap<String, String>();
        for (MobileList list : MobileContentsHelper.get().findListsForCurrentUser())
        {
            lists.put(list.getUuid(), metainfoUtils.getLocalizedValue(list.getCaption()));
        }
    	// Serialized with restGson directly, not through the JsonObjectMapper used by the other
    	// read endpoints.
    	return HttpUtils.responseWithJsonHeader(restGson.toJson(lists), HttpStatus.OK);
    }

    /**
     * Возвращает список объектов для списка типа list
     * @param accessKey ключ доступа
     * @param uuid uuid списка
     * @param firstResult - номер результата, с которого начинается выборка
     * @return json с объектами в соответствии с list
     */
    @ResponseBody
    @RequestMapping(value = "/lists/get", method = RequestMethod.GET)
    @MobileRestAuthAspect.AuthAndTransaction
    @RestLogStatistics
    public ResponseEntity<String> loadObjects(@RequestParam("access_key") String accessKey, @RequestParam("uuid") String uuid, 
                                                @RequestParam(value = "first_result", required=false) Integer firstResult)
    {
        authorizationHelper.authWithAccessKey(accessKey);
        // поиск списка
        MobileContentsHelper contentsHelper = MobileContentsHelper.get();
        // The list is searched only among those available to the current user, so a UUID the user
        // cannot see gives the same "Not configured" error as an unknown one.
        Optional<? extends MobileList> content = contentsHelper.findListForCurrentUser(uuid);
        if (!content.isPresent())
        {
            throw new FxException("Not configured");
        }
        MobileList list = content.get();

        // получение DAO для класса спика
        ClassFqn clazz = list.getFqnOfClass();
        // Objects are read through the DAO for the list's class, with filters, order and paging
        // taken from the criteria built below.
        IDao<IUUIDIdentifiable> dao = daoFactory.get(clazz);

        // формирование критериев выборки для списка
        DtoCriteria criteria = createListCriteria(firstResult, list);
        // Returns one page of at most MAX_RESULTS objects, starting at first_result when the
        // client gave one.
        List<IUUIDIdentifiable> result = dao.list(criteria);
        return HttpUtils.responseWithJsonHeader(getJsonMapper().toJson(result, list), HttpStatus.OK);
    }

    private DtoCriteria createListCriteria(Integer firstResult, MobileList list)
    {
        // Selects only the list's attribute codes and starts from the filters configured on the
        // list.
        DtoCriteria criteria = new DtoCriteria(list.getFqnOfClass());
        criteria.getProperties().add(list.getAttrCodes());
        criteria.setFilters(list.getFilters());

        // A list without configured orders is sorted by UUID, with false matching isAscending in
        // the other branch, so descending; a fixed order keeps first_result paging stable between
        // calls.
        if(list.getOrders().isEmpty())
        {
            criteria.addOrders(new Order("UUID", false));
        }
        else
        {
            // Each configured AttributeOrder becomes an Order on the same attribute code with the
            // same direction.
            criteria.addOrders(Collections2.transform(list.getOrders(), new Function<AttributeOrder, Order>()
            {
                @Override
                public Order apply(AttributeOrder order)
                {
                    return new Order(order.getCode(), order.getOrder().isAscending());
                }
            }));
        }

        // When first_result is omitted, the criteria's own starting position is left unchanged.
        if(firstResult != null)
        {
            criteria.setFirstResult(firstResult);
        }
        // When getClazz is null, the results are further restricted by a filter on the list's
        // cases.
        if(list.getClazz() == null)
        {
            criteria.addFilters(Filters.fqnCases(list.getCases()));
        }
        // The cap is applied last among the built-in settings and is the same page size used for
        // comments and files.
        criteria.setMaxResults(MAX_RESULTS);
        // The customizer chosen for this list runs after every built-in setting, so it sees, and
        // may change, the complete criteria.
        dtoCriteriaCustomizerRegistry.getListCustomizer(list).customize(list, criteria);
        return criteria;
    }

    private JsonObjectMapper getJsonMapper()
    {
        // The check and the assignment are not synchronized, so two first requests may both fetch
        // the bean; each stores a reference and later calls reuse whichever was written last.
        if(jsonMapper == null)
        {
            jsonMapper = SpringContext.getInstance().getBean(JsonObjectMapper.class);
        }
        return jsonMapper;
    }
}
