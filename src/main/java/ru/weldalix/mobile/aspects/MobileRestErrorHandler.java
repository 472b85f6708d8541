/*
 * Converts any exception from request-mapped methods of MobileRestServiceController into a JSON
 * ErrorResponse, logging it first. Authentication and authorization failures, found either at the
 * top or as the readable cause, give 401 with the localized authorization message.
 * AccessKeyException gives status 420 with the access-key message. Anything else gives 500.
 */
package ru.weldalix.mobile.aspects;

import javax.inject.Inject;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Lazy;
import org.springframework.core.annotation.Order;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.core.AuthenticationException;
import org.springframework.stereotype.Component;

import ru.weldalix.commons.server.utils.ExceptionsUtil;
import ru.weldalix.core.server.rest.HttpUtils;
import ru.weldalix.core.server.util.MessageFacade;
import ru.weldalix.core.shared.AuthorizeException;
import ru.weldalix.mobile.mapping.MobileRestGson;

/**
 * Обработчик исключений для REST методов мобильного приложения.
 * Должен быть применен к методам контроллеров с аннотацией @RequestMapping.
 */
@Lazy
@Component
@Order(-100)
@Aspect
public class MobileRestErrorHandler
{
    private static final Logger LOG = LoggerFactory.getLogger(MobileRestErrorHandler.class);
    @Inject
    private HttpUtils responseUtils;
    @Inject
    private MessageFacade messages;
    @Inject
    private MobileRestGson gson;
        
    @Around("execution(@org.springframework.web.bind.annotation.RequestMapping * ru.weldalix.mobile.MobileRestServiceController.*(..))")
    public ResponseEntity<String> processRestCall(ProceedingJoinPoint jp)
    {
        try
        {
            // The cast assumes each advised controller method returns ResponseEntity<String>.
            return (ResponseEntity<String>)jp.proceed();
        }
        catch (Throwable t)
        {
            // Errors are caught too, so nothing thrown by the method leaves this advice.
            LOG.error("Exception during processing REST", t);
            return handleMobileError(t);
        }
    }

    private ResponseEntity<String> handleAuthError(Exception e)
    {
        String message = messages.getMessage("authorization.error");
        ErrorResponse response = new ErrorResponse(e.getMessage(), message);
        return responseUtils.response(gson.toJson(response), HttpStatus.UNAUTHORIZED);
    }

    private ResponseEntity<String> handleMobileError(Throwable t)
    {
        // The top-level type is checked before unwrapping, so a direct auth failure keeps its own
        // message.
        if ((t instanceof AuthorizeException) || (t instanceof AuthenticationException))
            return handleAuthError((Exception) t);
        
        // The cause returned by ExceptionsUtil supplies the readable text below; a null result
        // falls back to a generic localized message.
        Exception readable = (Exception) ExceptionsUtil.getException(t, true);
        // читаемая первопричина также может оказаться ошибкой аутентификации
        if ((readable instanceof AuthorizeException) || (readable instanceof AuthenticationException))
            return handleAuthError(readable);
            
        if (readable instanceof AccessKeyException)
        {
            ErrorResponse response = new ErrorResponse(readable.getMessage(), messages.getMessage("mobile.rest.access_key_error"));
            return responseUtils.response(gson.toJson(response), HttpStatus.valueOf(420));
        }
            
        // The message field keeps the top-level exception's text, while readable gets the cause's
        // text, or the internalServerError message when no cause was found.
        String message = readable != null ? readable.getMessage() : messages.getMessage("internalServerError");
        return responseUtils.response(gson.toJson(new ErrorResponse(t.getMessage(), message)),
                HttpStatus.INTERNAL_SERVER_ERROR);
    }
}
