// Stand-in for the platform: sends a stored file's content in an HTTP response.
package ru.weldalix.core.server.filestorage;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Component;

import ru.weldalix.commons.shared.FxException;
import ru.weldalix.core.server.autorize.AuthorizationService;
import ru.weldalix.core.server.objectloader.IPrefixObjectLoaderService;
import ru.weldalix.core.shared.AuthorizeException;
import ru.weldalix.core.shared.IUUIDIdentifiable;

@Component
public class FileDownloadHelper
{
    /** The only content type the stand-in sends: the file as it was stored. */
    public static final String TYPE_FILE = "file";

    @Inject
    private AuthorizationService authorize;
    @Inject
    private IPrefixObjectLoaderService loader;

    /** Refuses when the current user may not view the files of the file's object. */
    public void checkViewPermission(HttpServletRequest request, HttpServletResponse response, File file)
    {
        IUUIDIdentifiable source = loader.get(file.getSource());
        if (!authorize.hasPermission(source, "FileView"))
        {
            throw new AuthorizeException("You do not have enough permissions to view files");
        }
    }

    public void fillFileResponseHeaders(HttpServletRequest request, HttpServletResponse response, File file)
    {
        String mimeType = file.getMimeType() == null ? "application/octet-stream" : file.getMimeType();
        response.setContentType(mimeType);
        response.setContentLengthLong(file.getFileSize());
        String name = URLEncoder.encode(file.getTitle() == null ? file.getUUID() : file.getTitle(),
                StandardCharsets.UTF_8).replace("+", "%20");
        response.setHeader("Content-Disposition", "attachment; filename*=UTF-8''" + name);
    }

    /** Writes the content; "file" is the only type the stand-in knows (no previews). */
    public void sendMobileContent(HttpServletResponse response, File file, String type)
    {
        if (!TYPE_FILE.equals(type))
        {
            throw new FxException("Unknown file content type: " + type);
        }
        try
        {
            response.getOutputStream().write(file.getContent());
            response.flushBuffer();
        }
        catch (IOException e)
        {
            throw new FxException(e);
        }
    }
}
