// Stand-in for the platform: the host operations over HTTP under /host/ (HostMain mounts it).
package ru.weldalix.host.ops;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.servlet.Servlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.bind.JAXBException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.StreamUtils;
import org.xml.sax.SAXException;

import ru.weldalix.commons.shared.FxException;
import ru.weldalix.core.server.jta.TransactionRunner;
import ru.weldalix.host.HostServletMapping;
import ru.weldalix.metainfo.shared.ClassFqn;

/**
 * POST /host/attribute/delete?fqn&code, /host/metaclass/delete?fqn, /host/object/delete?uuid,
 * /host/profile/delete?code, /host/state/delete?fqn&code, /host/transition/disable?fqn&from&to,
 * /host/metainfo/import (the body: an export), /host/modules?modules=a,b; GET /host/metainfo/export
 * and /host/modules. Answers text: 200 done, 400 refused (or bad XML), 404 not found, 409 cancelled by a
 * listener (its messages).
 */
@Component
public class HostOpsServlet extends HttpServlet implements HostServletMapping
{
    private static final long serialVersionUID = 1L;
    private static final Logger LOG = LoggerFactory.getLogger(HostOpsServlet.class);

    @Inject
    private transient HostOperations operations;
    @Inject
    private transient MetainfoExchange exchange;

    @Override
    public String getPathSpec()
    {
        return "/host/*";
    }

    @Override
    public Servlet getServlet()
    {
        return this;
    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
    {
        String path = String.valueOf(request.getPathInfo());
        if ("/metainfo/export".equals(path))
        {
            run(response, "application/xml", () -> exchange.exportMetainfo());
        }
        else if ("/modules".equals(path))
        {
            run(response, "text/plain", () -> String.join(",", operations.getModules()) + "\n");
        }
        else
        {
            answer(response, 404, "text/plain", "Unknown host operation: GET " + path + "\n");
        }
    }

    @Override
    protected void doPost(final HttpServletRequest request, HttpServletResponse response) throws IOException
    {
        String path = String.valueOf(request.getPathInfo());
        switch (path)
        {
            case "/metainfo/import":
                String xml = StreamUtils.copyToString(request.getInputStream(), StandardCharsets.UTF_8);
                run(response, "text/plain", () -> done(() -> exchange.importMetainfo(xml), "Imported"));
                break;
            case "/attribute/delete":
                run(response, "text/plain", () -> done(() -> operations.deleteAttribute(fqn(request),
                        param(request, "code")), "Deleted attribute"));
                break;
            case "/metaclass/delete":
                run(response, "text/plain", () -> done(() -> operations.deleteMetaClass(fqn(request)),
                        "Deleted metaclass"));
                break;
            case "/object/delete":
                run(response, "text/plain", () -> done(() -> operations.deleteObject(param(request, "uuid")),
                        "Deleted object"));
                break;
            case "/profile/delete":
                run(response, "text/plain", () -> done(() -> operations.deleteProfile(param(request, "code")),
                        "Deleted profile"));
                break;
            case "/state/delete":
                run(response, "text/plain", () -> done(() -> operations.deleteState(fqn(request),
                        param(request, "code")), "Deleted state"));
                break;
            case "/transition/disable":
                run(response, "text/plain", () -> done(() -> operations.disableTransition(fqn(request),
                        param(request, "from"), param(request, "to")), "Disabled transition"));
                break;
            case "/modules":
                run(response, "text/plain", () -> done(() -> operations.setModules(modules(request)),
                        "Installed modules set"));
                break;
            default:
                answer(response, 404, "text/plain", "Unknown host operation: POST " + path + "\n");
        }
    }

    private interface Work
    {
        void run() throws Exception;
    }

    private static String done(Work work, String text) throws Exception
    {
        work.run();
        return text + "\n";
    }

    /** Runs the operation in a transaction and answers its text, or the refusal. */
    private static void run(HttpServletResponse response, String contentType, Callable<String> operation)
            throws IOException
    {
        try
        {
            answer(response, 200, contentType, TransactionRunner.call(operation));
        }
        catch (HostOperationException e)
        {
            answer(response, e.getStatus(), "text/plain", e.getMessage() + "\n");
        }
        catch (FxException | IllegalArgumentException | SAXException | JAXBException e)
        {
            answer(response, 400, "text/plain", e.getMessage() + "\n");
        }
        catch (Exception e)
        {
            LOG.error("Host operation failed", e);
            answer(response, 500, "text/plain", e + "\n");
        }
    }

    private static void answer(HttpServletResponse response, int status, String contentType, String text)
            throws IOException
    {
        response.setStatus(status);
        response.setContentType(contentType + ";charset=UTF-8");
        response.getOutputStream().write(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String param(HttpServletRequest request, String name)
    {
        String value = request.getParameter(name);
        if (value == null || value.isEmpty())
        {
            throw new HostOperationException(400, "Parameter " + name + " is required");
        }
        return value;
    }

    private static ClassFqn fqn(HttpServletRequest request)
    {
        return ClassFqn.parse(param(request, "fqn"));
    }

    /** "modules=a,b" (empty: none). */
    private static Set<String> modules(HttpServletRequest request)
    {
        String value = request.getParameter("modules");
        if (value == null)
        {
            throw new HostOperationException(400, "Parameter modules is required");
        }
        Set<String> modules = new LinkedHashSet<>();
        for (String module : value.split(","))
        {
            if (!module.trim().isEmpty())
            {
                modules.add(module.trim());
            }
        }
        return modules;
    }
}
