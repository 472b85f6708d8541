// Stand-in for the platform: builds common fields of the content forms.
package ru.weldalix.metainfoadmin.client.dynadmin;

import com.google.gwt.event.shared.EventBus;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.core.client.widgets.HasProperties.Property;
import ru.weldalix.core.client.widgets.properties.PropertyBase;
import ru.weldalix.core.client.widgets.select2.StringMultiSelectList;
import ru.weldalix.metainfo.client.MetainfoServiceAsync;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.sec.Profile;

public class ContentUtils
{
    private final MetainfoServiceAsync metainfoService;
    private final EventBus eventBus;

    @Inject
    public ContentUtils(MetainfoServiceAsync metainfoService, EventBus eventBus)
    {
        this.metainfoService = metainfoService;
        this.eventBus = eventBus;
    }

    /**
     * A field choosing profile codes among the profiles for users of the given class. The
     * profiles load asynchronously; ProfilesLoadedEvent is fired on the global bus when they are in.
     */
    public Property<Collection<String>> createProfilesProperty(ClassFqn userClass)
    {
        final StringMultiSelectList list = new StringMultiSelectList();
        metainfoService.getProfiles(userClass, new BasicCallback<List<Profile>>()
        {
            @Override
            protected void handleSuccess(List<Profile> profiles)
            {
                for (Profile profile : profiles)
                {
                    list.addItem(profile.getTitle(), profile.getCode());
                }
                eventBus.fireEvent(new ProfilesLoadedEvent());
            }
        });
        return new PropertyBase<Collection<String>>(list);
    }
}
