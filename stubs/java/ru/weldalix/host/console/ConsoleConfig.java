// Stand-in for the platform: mounts the admin console in the host (HostMain adds these servlets).
package ru.weldalix.host.console;

import java.nio.file.Files;

import javax.servlet.Servlet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import net.customware.gwt.dispatch.server.Dispatch;

import ru.weldalix.host.HostServletMapping;
import ru.weldalix.metainfo.server.MetainfoService;
import ru.weldalix.metainfo.server.SecurityService;

/**
 * The console page is at "/", the GWT module at "/console/", its dispatch and metainfo services at
 * "/console/dispatch" and "/console/metainfo". The console has no login.
 */
@Configuration
public class ConsoleConfig
{
    private static final Logger LOG = LoggerFactory.getLogger(ConsoleConfig.class);

    private static HostServletMapping mapping(final String pathSpec, final Servlet servlet)
    {
        return new HostServletMapping()
        {
            @Override
            public String getPathSpec()
            {
                return pathSpec;
            }

            @Override
            public Servlet getServlet()
            {
                return servlet;
            }
        };
    }

    @Bean
    public HostServletMapping consoleDispatch(Dispatch dispatch)
    {
        return mapping("/console/dispatch", new ConsoleDispatchServlet(dispatch));
    }

    @Bean
    public HostServletMapping consoleMetainfo(MetainfoService metainfoService, SecurityService securityService)
    {
        return mapping("/console/metainfo", new MetainfoServiceServlet(metainfoService, securityService));
    }

    @Bean
    public HostServletMapping consolePage()
    {
        if (!Files.isDirectory(ConsoleFiles.getFolder().resolve("console")))
        {
            LOG.warn("The admin console is not compiled: {} has no folder 'console'", ConsoleFiles.getFolder());
        }
        return mapping("/", new ConsoleStaticServlet());
    }
}
