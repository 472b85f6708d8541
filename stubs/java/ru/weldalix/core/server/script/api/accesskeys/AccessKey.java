// Stand-in for the platform: a key that lets a user call the REST API without a password.
package ru.weldalix.core.server.script.api.accesskeys;

import java.util.Date;

public class AccessKey
{
    private String uuid;
    private String username;
    private Date deadline;

    public String getUuid()
    {
        return uuid;
    }

    public void setUuid(String uuid)
    {
        this.uuid = uuid;
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public Date getDeadline()
    {
        return deadline;
    }

    public void setDeadline(Date deadline)
    {
        this.deadline = deadline;
    }
}
