// Stand-in for the platform: base of the UI contents, which carry a uuid and the profiles that see them.
package ru.weldalix.metainfo.shared.ui;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

/**
 * A content with no profiles is visible to everyone. The profile list is live and never null;
 * the setter copies and takes null as empty.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class Content implements IsSerializable, Serializable
{
    private static final long serialVersionUID = 1L;

    private String uuid;

    @XmlElementWrapper(name = "profiles")
    @XmlElement(name = "profile")
    private ArrayList<String> profiles = new ArrayList<>();

    public List<String> getProfiles()
    {
        return profiles;
    }

    public String getUuid()
    {
        return uuid;
    }

    public void setProfiles(Collection<String> profiles)
    {
        this.profiles = profiles == null ? new ArrayList<String>() : new ArrayList<>(profiles);
    }

    public void setUuid(String uuid)
    {
        this.uuid = uuid;
    }
}
