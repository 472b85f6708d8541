// Stand-in for the platform: the console's gwt-dispatch servlet; runs the actions of the ActionHandler beans.
package ru.weldalix.host.console;

import javax.servlet.http.HttpServletRequest;

import com.google.gwt.user.server.rpc.SerializationPolicy;

import net.customware.gwt.dispatch.server.Dispatch;
import net.customware.gwt.dispatch.server.standard.AbstractStandardDispatchServlet;

public class ConsoleDispatchServlet extends AbstractStandardDispatchServlet
{
    private static final long serialVersionUID = 1L;

    private final transient Dispatch dispatch;

    public ConsoleDispatchServlet(Dispatch dispatch)
    {
        this.dispatch = dispatch;
    }

    @Override
    protected SerializationPolicy doGetSerializationPolicy(HttpServletRequest request, String moduleBaseURL,
            String strongName)
    {
        SerializationPolicy policy = ConsoleFiles.loadPolicy(moduleBaseURL, strongName);
        return policy != null ? policy : super.doGetSerializationPolicy(request, moduleBaseURL, strongName);
    }

    @Override
    protected Dispatch getDispatch()
    {
        return dispatch;
    }
}
