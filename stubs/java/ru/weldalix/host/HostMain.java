// Stand-in for the platform: starts the host (Jetty + Spring) with the mobile module.
package ru.weldalix.host;

import java.util.Map;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;

import ru.weldalix.core.server.metastorage.impl.metainfo.MetaStorageService;

/**
 * System properties: host.port (default 8080; 0 takes a free port), host.data (default
 * stubs/data/host-data.json), host.storage (default target/host-storage). The mobile REST API is
 * served under /rest-mobile/; beans implementing {@link HostServletMapping} add more servlets.
 */
public class HostMain
{
    public static final String PORT_PROPERTY = "host.port";
    public static final int DEFAULT_PORT = 8080;
    public static final String REST_PATH = "/rest-mobile/*";

    private static final Logger LOG = LoggerFactory.getLogger(HostMain.class);

    private final Server server;
    private final AnnotationConfigWebApplicationContext context;

    private HostMain(Server server, AnnotationConfigWebApplicationContext context)
    {
        this.server = server;
        this.context = context;
    }

    public static void main(String[] args) throws Exception
    {
        HostMain host = start(Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT));
        host.server.join();
    }

    /** Starts the host on the port (0: a free one) with the data and storage of the system properties. */
    public static HostMain start(int port) throws Exception
    {
        Server server = new Server(port);
        ServletContextHandler handler = new ServletContextHandler(ServletContextHandler.SESSIONS);
        handler.setContextPath("/");

        AnnotationConfigWebApplicationContext context = new AnnotationConfigWebApplicationContext();
        context.register(HostConfig.class);
        context.setServletContext(handler.getServletContext());
        context.refresh();
        handler.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, context);

        handler.addServlet(new ServletHolder("rest", new DispatcherServlet(context)), REST_PATH);
        for (Map.Entry<String, HostServletMapping> entry : context.getBeansOfType(HostServletMapping.class).entrySet())
        {
            handler.addServlet(new ServletHolder(entry.getKey(), entry.getValue().getServlet()),
                    entry.getValue().getPathSpec());
        }
        server.setHandler(handler);
        server.setStopAtShutdown(true);
        try
        {
            server.start();
        }
        catch (Exception e)
        {
            context.close();
            throw e;
        }
        HostMain host = new HostMain(server, context);
        LOG.info("Host started on port {} (storage {})", host.getPort(),
                MetaStorageService.getFolder().toAbsolutePath());
        return host;
    }

    public int getPort()
    {
        return ((ServerConnector)server.getConnectors()[0]).getLocalPort();
    }

    public WebApplicationContext getContext()
    {
        return context;
    }

    public void stop() throws Exception
    {
        server.stop();
        context.close();
    }
}
