// Stand-in for the platform: the prefix object loader over the host's comment, file and object storages.
package ru.weldalix.core.server.objectloader;

import javax.inject.Inject;

import org.springframework.stereotype.Component;

import ru.weldalix.core.server.bo.DaoFactory;
import ru.weldalix.core.server.comment.CommentDao;
import ru.weldalix.core.server.filestorage.FileDao;
import ru.weldalix.core.shared.Constants;
import ru.weldalix.core.shared.utils.UuidHelper;

@Component
public class PrefixObjectLoaderServiceImpl implements IPrefixObjectLoaderService
{
    @Inject
    private DaoFactory daoFactory;
    @Inject
    private CommentDao commentDao;
    @Inject
    private FileDao fileDao;

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(String uuid)
    {
        String prefix = UuidHelper.getPrefix(uuid);
        Object result;
        if (Constants.Comment.FQN.getId().equals(prefix))
        {
            result = commentDao.get(uuid);
        }
        else if (Constants.File.FQN.getId().equals(prefix))
        {
            result = fileDao.get(uuid);
        }
        else
        {
            result = daoFactory.getObject(uuid);
        }
        if (result == null)
        {
            throw new PrefixObjectLoaderException("Object not found: " + uuid);
        }
        return (T)result;
    }
}
