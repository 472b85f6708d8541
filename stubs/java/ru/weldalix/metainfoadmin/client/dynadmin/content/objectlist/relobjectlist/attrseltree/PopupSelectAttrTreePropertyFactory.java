// Stand-in for the platform: creates fields choosing an attribute in an attribute tree.
package ru.weldalix.metainfoadmin.client.dynadmin.content.objectlist.relobjectlist.attrseltree;

import javax.inject.Inject;

import ru.weldalix.core.client.widgets.HasProperties.Property;
import ru.weldalix.core.client.widgets.properties.PropertyBase;
import ru.weldalix.metainfo.client.MetainfoServiceAsync;

public class PopupSelectAttrTreePropertyFactory
{
    private final MetainfoServiceAsync metainfoService;

    @Inject
    public PopupSelectAttrTreePropertyFactory(MetainfoServiceAsync metainfoService)
    {
        this.metainfoService = metainfoService;
    }

    public Property<AttrTreeObject> create(AttrTreeFactoryContext context, String title)
    {
        PropertyBase<AttrTreeObject> property = new PropertyBase<AttrTreeObject>(
                new AttrTreeSelect(context, metainfoService));
        property.setCaption(title);
        return property;
    }
}
