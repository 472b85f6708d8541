// Stand-in for the platform: answers REST requests that cannot reach their method (missing or wrong parameters).
package ru.weldalix.core.server.rest;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.TypeMismatchException;
import org.springframework.core.Ordered;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.ServletRequestBindingException;
import org.springframework.web.servlet.HandlerExceptionResolver;
import org.springframework.web.servlet.ModelAndView;

import com.google.gson.JsonObject;

import ru.weldalix.core.server.util.MessageFacade;

/**
 * The platform's REST services answer a request whose parameters can't be bound (a required one
 * missing, a number that is not one) like their other failures: status 500 with the JSON
 * {"message", "readable"}. Runs before Spring MVC's own resolvers, which would answer 400.
 */
@Component
public class RestRequestErrorResolver implements HandlerExceptionResolver, Ordered
{
    @Inject
    private MessageFacade messages;

    @Override
    public ModelAndView resolveException(HttpServletRequest request, HttpServletResponse response, Object handler,
            Exception ex)
    {
        if (!(ex instanceof ServletRequestBindingException || ex instanceof TypeMismatchException))
        {
            return null;
        }
        JsonObject error = new JsonObject();
        error.addProperty("message", ex.getMessage());
        error.addProperty("readable", messages.getMessage("internalServerError"));
        try
        {
            response.setStatus(HttpStatus.INTERNAL_SERVER_ERROR.value());
            response.setContentType("application/json;charset=UTF-8");
            response.getOutputStream().write(error.toString().getBytes(StandardCharsets.UTF_8));
        }
        catch (IOException e)
        {
            return null;
        }
        return new ModelAndView();
    }

    @Override
    public int getOrder()
    {
        return Ordered.HIGHEST_PRECEDENCE;
    }
}
