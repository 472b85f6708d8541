/*
 * Spring bean that plugs MobileSettings into the JAXB metastorage serializer: it sets the storage
 * type "mobileSettings", points JAXB at the MobileSettings package, and uses the injected
 * XmlUtils.
 */
package ru.weldalix.mobile.metainfo;

import javax.inject.Inject;

import org.springframework.stereotype.Component;

import ru.weldalix.commons.server.utils.XmlUtils;
import ru.weldalix.core.server.metastorage.JaxbStorageSerializer;
import ru.weldalix.metainfo.shared.mobile.MobileSettings;

@Component
public class MobileSettingsSerializer extends JaxbStorageSerializer<MobileSettings>
{
    @Inject
    public MobileSettingsSerializer(XmlUtils xmlUtils)
    {
        setMetaStorageType("mobileSettings");
        setJaxbPackage(MobileSettings.class.getPackage().getName());
        setXmlUtils(xmlUtils);
    }
}
