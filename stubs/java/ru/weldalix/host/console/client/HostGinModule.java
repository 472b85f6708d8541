// Stand-in for the platform: the console's own GIN bindings (buses, services, displays, fields).
package ru.weldalix.host.console.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.EventBus;
import com.google.gwt.event.shared.SimpleEventBus;
import com.google.gwt.inject.client.AbstractGinModule;
import com.google.gwt.place.shared.PlaceController;
import com.google.inject.Provides;
import com.google.inject.TypeLiteral;
import com.google.inject.name.Names;

import java.util.Collection;

import javax.inject.Singleton;

import net.customware.gwt.dispatch.client.DefaultExceptionHandler;
import net.customware.gwt.dispatch.client.DispatchAsync;
import net.customware.gwt.dispatch.client.standard.StandardDispatchAsync;

import ru.weldalix.core.client.CoreGinjector;
import ru.weldalix.core.client.forms.FormDisplayFactoryImpl;
import ru.weldalix.core.client.widgets.HasProperties.Property;
import ru.weldalix.core.client.widgets.PropertyDialogBox;
import ru.weldalix.core.client.widgets.properties.BooleanImageProperty;
import ru.weldalix.core.client.widgets.properties.CheckBoxProperty;
import ru.weldalix.core.client.widgets.properties.HtmlTextProperty;
import ru.weldalix.core.client.widgets.properties.ListBoxProperty;
import ru.weldalix.core.client.widgets.properties.MultiSelectBoxProperty;
import ru.weldalix.core.client.widgets.properties.TextProperty;
import ru.weldalix.metainfo.client.MetainfoService;
import ru.weldalix.metainfo.client.MetainfoServiceAsync;
import ru.weldalix.metainfoadmin.client.AdminTabDisplay;
import ru.weldalix.metainfoadmin.client.AdminTabDisplayImpl;
import ru.weldalix.metainfoadmin.client.PropertyFormDisplay;
import ru.weldalix.metainfoadmin.client.attributes.InfoDisplay;
import ru.weldalix.metainfoadmin.client.attributes.InfoDisplayImpl;
import ru.weldalix.metainfoadmin.client.attributes.SimpleInfoDisplay;
import ru.weldalix.metainfoadmin.client.attributes.SimpleInfoDisplayImpl;
import ru.weldalix.metainfoadmin.client.dynadmin.content.objectlist.presenter.ListPresenterAdminActiveGinjector;
import ru.weldalix.metainfoadmin.client.dynadmin.content.objectlist.presenter.ListPresenterAdminActiveGinjectorImpl;

/**
 * Runs only in the GWT compiler (GIN). The properties are not singletons: every injection point
 * gets its own field.
 */
public class HostGinModule extends AbstractGinModule
{
    @Override
    protected void configure()
    {
        bind(EventBus.class).to(SimpleEventBus.class).in(Singleton.class);

        bind(AdminTabDisplay.class).to(AdminTabDisplayImpl.class);
        bind(PropertyFormDisplay.class).to(PropertyDialogBox.class);
        bind(InfoDisplay.class).to(InfoDisplayImpl.class);
        bind(SimpleInfoDisplay.class).to(SimpleInfoDisplayImpl.class);
        bind(CoreGinjector.FormDisplayFactory.class).to(FormDisplayFactoryImpl.class);
        bind(ListPresenterAdminActiveGinjector.class).to(ListPresenterAdminActiveGinjectorImpl.class);

        bind(new TypeLiteral<Property<String>>(){}).annotatedWith(Names.named("listBox")).to(ListBoxProperty.class);
        bind(new TypeLiteral<Property<Collection<String>>>(){}).annotatedWith(Names.named("multiSelectBox"))
                .to(MultiSelectBoxProperty.class);
        bind(new TypeLiteral<Property<Boolean>>(){}).annotatedWith(Names.named("checkBox")).to(CheckBoxProperty.class);
        bind(new TypeLiteral<Property<String>>(){}).annotatedWith(Names.named("text")).to(TextProperty.class);
        bind(new TypeLiteral<Property<Boolean>>(){}).annotatedWith(Names.named("booleanImage"))
                .to(BooleanImageProperty.class);
        bind(new TypeLiteral<Property<String>>(){}).annotatedWith(Names.named("htmlText")).to(HtmlTextProperty.class);
    }

    @Provides
    @Singleton
    DispatchAsync dispatchAsync()
    {
        return new StandardDispatchAsync(new DefaultExceptionHandler());
    }

    @Provides
    @Singleton
    MetainfoServiceAsync metainfoService()
    {
        return GWT.create(MetainfoService.class);
    }

    @Provides
    @Singleton
    PlaceController placeController(EventBus eventBus)
    {
        return new PlaceController(eventBus);
    }
}
