// Stand-in for the platform: serves the compiled console and its host page from the console folder.
package ru.weldalix.host.console;

import org.eclipse.jetty.servlet.DefaultServlet;

/**
 * Jetty's DefaultServlet with its resource base set to {@link ConsoleFiles#getFolder()}; "/" gives
 * index.html.
 */
public class ConsoleStaticServlet extends DefaultServlet
{
    private static final long serialVersionUID = 1L;

    @Override
    public String getInitParameter(String name)
    {
        switch (name)
        {
            case "resourceBase":
                return ConsoleFiles.getFolder().toUri().toString();
            case "dirAllowed":
                return "false";
            case "redirectWelcome":
                return "false";
            case "pathInfoOnly":
                return "false";
            default:
                return super.getInitParameter(name);
        }
    }
}
