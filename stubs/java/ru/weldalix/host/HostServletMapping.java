// Stand-in for the platform: a servlet that a host bean asks HostMain to mount (e.g. the console's servlets).
package ru.weldalix.host;

import javax.servlet.Servlet;

public interface HostServletMapping
{
    /** Jetty path spec, e.g. "/console/dispatch" or "/console/*". */
    String getPathSpec();

    Servlet getServlet();
}
