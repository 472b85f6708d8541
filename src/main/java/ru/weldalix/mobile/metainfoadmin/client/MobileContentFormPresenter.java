/*
 * Base dialog for creating or editing a mobile list or card. It builds a class selector, a
 * multi-select of that class's cases and a profiles selector, requires a class, and passes the
 * chosen values to a subclass through doAction. init must be called before binding. Binding runs a
 * fixed chain: load the classes, add the case and profile properties, wait for a
 * ProfilesLoadedEvent on the global bus, then set debug ids, load the cases and show the dialog.
 * On success refreshCallback is called and the dialog is closed.
 */
package ru.weldalix.mobile.metainfoadmin.client;

import com.google.common.collect.Collections2;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.EventBus;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.inject.Provider;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import ru.weldalix.core.client.forms.OkCancelPresenter;
import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.core.client.validation.NotNullValidator;
import ru.weldalix.core.client.validation.Processor;
import ru.weldalix.core.client.widgets.HasProperties;
import ru.weldalix.core.client.widgets.PropertyDialogBox;
import ru.weldalix.core.client.widgets.id.DebugIdBuilder;
import ru.weldalix.core.client.widgets.select2.IStringSelectList;
import ru.weldalix.core.shared.Constants;
import ru.weldalix.metainfo.client.MetainfoServiceAsync;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.MetainfoUtils;
import ru.weldalix.metainfo.shared.elements.MetaClassLite;
import ru.weldalix.metainfo.shared.filters.MetaClassFilters;
import ru.weldalix.metainfoadmin.client.dynadmin.ContentUtils;
import ru.weldalix.metainfoadmin.client.dynadmin.ProfilesLoadedEvent;
import ru.weldalix.metainfoadmin.client.dynadmin.ProfilesLoadedEventHandler;

/**
 * Базовый presenter для формы создания и редактирования списка или карточки.
 *
 */
@SuppressWarnings("nls")
abstract public class MobileContentFormPresenter<C> extends OkCancelPresenter<PropertyDialogBox>
{
    @Inject
    protected MobileSettingsService mobileSettingsService;

    @Inject
    protected MetainfoServiceAsync metainfoService;

    @Inject
    protected MetainfoUtils metainfoUtils;

    @Inject
    protected MobileSettingsMessages messages;

    /**
     * Валидация.
     */
    @Inject
    protected Processor validation;

    @Inject
    private NotNullValidator<String> notNullValidator;

    @Inject
    private ContentUtils contentUtils;

    @Inject
    private EventBus globalEventBus;

    @Named("listBox")
    @Inject
    protected Provider<HasProperties.Property<String>> classPropertyProvider;

    /**
     * Классы.
     */
    protected HasProperties.Property<String> classProperty;

    /**
     * Типы.
     */
    @Named("multiSelectBox")
    @Inject
    protected HasProperties.Property<Collection<String>> caseListProperty;

    /**
     * Роли.
     */
    protected HasProperties.Property<Collection<String>> profilesProperty;

    /**
     * Registration returned when the class property is inserted into the dialog.
     */
    protected HasProperties.PropertyRegistration<String> classPR;

    /**
     * This class only reads it, as the anchor after which the class property is inserted.
     */
    protected HasProperties.PropertyRegistration<String> titlePR;

    /**
     * Set by init and not used in this class; subclasses give it meaning through the type
     * parameter.
     */
    protected C context;

    /**
     * Called with null after doAction succeeds, before the dialog is destroyed.
     */
    protected AsyncCallback<Void> refreshCallback;

    /**
     * Kept so the profiles handler can remove itself after the first event.
     */
    private HandlerRegistration loadProfilesHR;

    /**
     * Конструктор.
     */
    public MobileContentFormPresenter(PropertyDialogBox display, EventBus eventBus)
    {
        super(display, eventBus);
    }

    /**
     * Инициализация формы.
     */
    public void init(C context, AsyncCallback<Void> refreshCallback)
    {
        this.context = context;
        this.refreshCallback = refreshCallback;
    }

    /**
     * {@inheritDoc}
     *
     * Само действие выполняет подкласс в doAction().
     */
    public void onApply()
    {
        // On failed validation the dialog stays open and editable; processing starts only when
        // validation passes.
        if (!validation.validate())
        {
            return;
        }
        getDisplay().startProcessing();

        // Validation has already required a class value. Guava's transform returns a view that
        // converts each case string to a ClassFqn when it is read.
        ClassFqn fqnOfClass = ClassFqn.parse(classProperty.getValue());
        Collection<ClassFqn> cases = Collections2.transform(caseListProperty.getValue(),
                ClassFqn.FROM_STRING_CONVERTER);

        Collection<String> profiles = profilesProperty.getValue();

        doAction(fqnOfClass, cases, profiles, new BasicCallback<Void>()
        {
            // On failure the dialog is closed before the default failure handling runs, and
            // refreshCallback is not called.
            @Override
            public void handleFailure(Throwable t)
            {
                getDisplay().destroy();
                super.handleFailure(t);
            }

            @Override
            public void handleSuccess(Void result)
            {
                refreshCallback.onSuccess(null);
                getDisplay().destroy();
            }
        });
    }

    /**
     * Reloads the cases for the class currently selected. With no class selected it only clears
     * the case list.
     */
    public void refreshDisplay()
    {
        // Обновление списка типов выбранного класса
        showCases(classProperty.getValue(), null);
    }

    /**
     * Инициализация списка классов, к которым может относиться список или карточка
     */
    protected void bindClassListProperty(final AsyncCallback<Void> callback)
    {
        // A new property instance is taken from the provider on each call.
        classProperty = classPropertyProvider.get();
        classProperty.setCaption(messages.clazz());
        classProperty.setValidationMarker(true);
        // This registration makes validate() in onApply reject an empty class.
        validation.validate(classProperty, notNullValidator);
        classPR = getDisplay().addPropertyAfter(classProperty, titlePR);
        DebugIdBuilder.ensureDebugId(classProperty, "class");

        // Each class change reloads the cases. There is no completion callback, so nothing waits
        // for the reply.
        classProperty.addValueChangeHandler(new ValueChangeHandler<String>()
        {
            @Override
            public void onValueChange(ValueChangeEvent<String> event)
            {
                showCases(event.getValue(), null);
            }
        });

        // Offers only classes that are not system, are possible and are not hidden. They are
        // sorted before being added.
        metainfoService.getMetaClasses(MetaClassFilters.and(MetaClassFilters.isClass(),
                MetaClassFilters.isNotSystem(), MetaClassFilters.isPossible(), MetaClassFilters.isNotHidden()),
                new BasicCallback<List<MetaClassLite>>()
                {
                    @Override
                    protected void handleSuccess(List<MetaClassLite> classesList)
                    {
                        metainfoUtils.sort(classesList);
                        for (MetaClassLite clz : classesList)
                        {
                            // Classes that the root FQN reports as the same class are left out.
                            // Each item's value is the fqn id.
                            if (!Constants.Root.FQN.isSomeClass(clz.getFqn()))
                            {
                                ((IStringSelectList)classProperty.getValueWidget()).addItem(clz.getTitle(),
                                        clz.getFqn().getId());
                            }
                        }
                        // Signalled only after the list is filled, so the next binding steps see
                        // every class.
                        callback.onSuccess(null);
                    }
                });
    }

    /**
     * The class list is bound first because it waits on a request. The case and profile properties
     * are added only after it finishes, and the caller's callback waits on profiles loading.
     */
    protected void bindProperties(final AsyncCallback<Void> callback)
    {
        bindClassListProperty(new BasicCallback<Void>()
        {
            @Override
            public void handleSuccess(Void result)
            {
                bindCaseListProperty();
                bindProfilesProperty(callback);
            }
        });
    }

    /**
     * The subclass performs the create or update and must call the callback so that the dialog
     * closes and the list refreshes.
     */
    protected abstract void doAction(ClassFqn fqn, Collection<ClassFqn> cases, Collection<String> profiles,
            AsyncCallback<Void> callback);

    /**
     * Расставляет debugId для компонентов.
     */
    protected void ensureDebugIds()
    {
        DebugIdBuilder.ensureDebugId(classProperty, "class");
        DebugIdBuilder.ensureDebugId(caseListProperty, "cases");
        DebugIdBuilder.ensureDebugId(profilesProperty, "profiles");
    }

    protected abstract String getCaption();

    protected abstract String getProfilesPropertryCaption();

    @Override
    protected void onBind()
    {
        super.onBind();

        setCaption(getCaption());

        // ensureDebugIds must run inside this callback because profilesProperty does not exist
        // until bindProfilesProperty has run.
        bindProperties(new BasicCallback<Void>()
        {
            @Override
            public void handleSuccess(Void result)
            {
                ensureDebugIds();
                refreshDisplay();
                getDisplay().display();
            }
        });
    }

    /**
     * Clears the old items first, and the reply for the class still selected replaces them again,
     * so switching class never mixes the cases of two classes. A null fqn calls the callback at once
     * without a request.
     */
    protected void showCases(String fqn, final AsyncCallback<Void> callback)
    {
        ((IStringSelectList)caseListProperty.getValueWidget()).clear();
        // The list has already been cleared, so a null class leaves the case list empty.
        if (fqn == null)
        {
            if (callback != null)
            {
                callback.onSuccess(null);
            }
            return;
        }
        // Case items come from the descendant classes of the selected class.
        metainfoService.getDescendantClasses(ClassFqn.parse(fqn), false, new BasicCallback<List<MetaClassLite>>()
        {
            @Override
            protected void handleSuccess(List<MetaClassLite> casesList)
            {
                metainfoUtils.sort(casesList);
                // A reply for a class no longer selected adds nothing.
                if (fqn.equals(classProperty.getValue()))
                {
                    ((IStringSelectList)caseListProperty.getValueWidget()).clear();
                }
                else
                {
                    casesList.clear();
                }
                // Case values use the full fqn string, whereas class items use only the id.
                // onApply parses both back into ClassFqn values.
                for (MetaClassLite clz : casesList)
                {
                    ((IStringSelectList)caseListProperty.getValueWidget()).addItem(clz.getTitle(),
                            clz.getFqn().toString());
                }
                // The callback runs even for a stale reply, which then adds no items.
                if (callback != null)
                {
                    callback.onSuccess(null);
                }
            }
        });
    }

    private void bindCaseListProperty()
    {
        // Appended at the end of the form rather than placed after another registration.
        caseListProperty.setCaption(messages.type());
        getDisplay().add(caseListProperty);
    }

    private void bindProfilesProperty(final AsyncCallback<Void> callback)
    {
        // The profiles property is created for the employee class. Its load is reported through a
        // ProfilesLoadedEvent rather than a callback.
        profilesProperty = contentUtils.createProfilesProperty(Constants.Employee.FQN);
        profilesProperty.setCaption(getProfilesPropertryCaption());
        getDisplay().add(profilesProperty);

        // The handler is registered on the global bus, not on the presenter's eventBus.
        loadProfilesHR = globalEventBus.addHandler(ProfilesLoadedEvent.getType(), new ProfilesLoadedEventHandler()
        {
            @Override
            public void onProfilesLoad(ProfilesLoadedEvent event)
            {
                callback.onSuccess(null);
                // Removing the handler after the first event keeps later events from displaying
                // the dialog again.
                loadProfilesHR.removeHandler();
            }
        });
    }
}
