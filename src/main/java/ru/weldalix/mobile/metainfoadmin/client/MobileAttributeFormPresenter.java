/*
 * Runs the dialog form that creates or edits a single mobile attribute: the user picks an
 * attribute of a class from a list and chooses whether its title is shown. One of the init
 * overloads must be called before binding, because onBind reads the caption and the class. The
 * dialog is shown only after the class's attributes have loaded. On OK the choice is packed into a
 * MobileAttribute and passed to the executor, and the dialog closes when that succeeds.
 */
package ru.weldalix.mobile.metainfoadmin.client;

import com.google.gwt.event.shared.EventBus;
import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Named;

import ru.weldalix.core.client.common.CommonMessages;
import ru.weldalix.core.client.forms.OkCancelPresenter;
import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.core.client.widgets.HasProperties;
import ru.weldalix.core.client.widgets.id.DebugIdBuilder;
import ru.weldalix.core.client.widgets.select2.IStringSelectList;
import ru.weldalix.metainfo.client.MetainfoServiceAsync;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.mobile.MobileAttribute;
import ru.weldalix.metainfo.shared.mobile.PresentationType;
import ru.weldalix.metainfoadmin.client.PropertyFormDisplay;

public class MobileAttributeFormPresenter extends OkCancelPresenter<PropertyFormDisplay>
{
    @Inject
    private MetainfoServiceAsync metainfoService;

    @Inject
    private CommonMessages cmessages;

    @Inject
    private MobileSettingsMessages messages;

    /**
     * The selected value is the attribute code, not the label shown in the list.
     */
    @Inject
    @Named("listBox")
    private HasProperties.Property<String> attribute;

    /**
     * Mapped to the presentation type: checked means WITH_TITLE and unchecked means LONG_VALUE.
     */
    @Inject
    @Named("checkBox")
    private HasProperties.Property<Boolean> showTitle;

    private OnApplyExecutor executor;
    private ClassFqn classFqn;
    /**
     * Null when a new attribute is being created; set only by the four-argument init.
     */
    private MobileAttribute mobileAttribute;
    private String caption;

    /**
     * Конструктор.
     */
    @Inject
    public MobileAttributeFormPresenter(PropertyFormDisplay display, EventBus eventBus)
    {
        super(display, eventBus);
    }

    /**
     * Инициализация.
     */
    public void init(String caption, ClassFqn classFqn, MobileAttribute mobileAttribute, OnApplyExecutor executor)
    {
        // Delegates the shared fields to the three-argument overload, so both overloads keep the
        // same order and meaning of arguments.
        init(caption, classFqn, executor);
        this.mobileAttribute = mobileAttribute;
    }

    /**
     * Инициализация.
     */
    public void init(String caption, ClassFqn classFqn, OnApplyExecutor executor)
    {
        this.classFqn = classFqn;
        this.executor = executor;
        this.caption = caption;
    }

    /**
     * {@inheritDoc}
     */
    public void onApply()
    {
        getDisplay().startProcessing();

        String attrCode = attribute.getValue();
        // Any value other than Boolean.TRUE, including null, gives LONG_VALUE.
        PresentationType presentation = Boolean.TRUE.equals(showTitle.getValue()) ? PresentationType.WITH_TITLE : PresentationType.LONG_VALUE;
        // For a new attribute the uuid is null; for an edit the existing uuid is kept, so the
        // executor receives the same identity. For example, editing uuid "a1" produces a new
        // MobileAttribute("a1", code, presentation).
        String uuid = mobileAttribute == null ? null : mobileAttribute.getUuid();
        executor.execute(new MobileAttribute(uuid, attrCode, presentation), new BasicCallback<Void>()
        {
            @Override
            public void handleSuccess(Void result)
            {
                // The dialog is destroyed only in the success branch, so it stays open if the
                // executor reports a failure.
                getDisplay().destroy();
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    public void refreshDisplay()
    {
        // For a new attribute no code is preselected, and the title checkbox defaults to checked.
        if (mobileAttribute == null)
        {
            showTitle.setValue(Boolean.TRUE);
            return;
        }

        // Runs after the attribute list has been filled (see onBind), so the stored code can match
        // an existing item.
        attribute.setValue(mobileAttribute.getCode());

        if (mobileAttribute.getPresentation() == PresentationType.WITH_TITLE)
        {
            showTitle.setValue(true);
        }
        else
        {
            showTitle.setValue(false);
        }
    }

    @Override
    protected void onBind()
    {
        super.onBind();
        getDisplay().setCaptionText(caption);
        // The attribute property is added to the display synchronously before its request is sent,
        // so it always comes before the showTitle checkbox. The dialog is displayed only once the
        // attribute items exist.
        bindAttributeProperty(new BasicCallback<Void>()
        {
            @Override
            public void handleSuccess(Void result)
            {
                refreshDisplay();
                getDisplay().display();
            }
        });

        showTitle.setCaption(messages.showAttrTitle());
        getDisplay().add(showTitle);

        ensureDebugIds();
    }

    private void bindAttributeProperty(final AsyncCallback<Void> callback)
    {
        attribute.setCaption(cmessages.attribute());
        // Only a visual required marker; no validator is registered here.
        attribute.setValidationMarker(true);
        getDisplay().add(attribute);
        metainfoService.getAllAttributes(classFqn, new BasicCallback<Collection<Attribute>>()
        {
            @Override
            public void handleSuccess(Collection<Attribute> attrs)
            {
                // Inside the loop, "attribute" refers to the loop variable and not to the field,
                // which is used only for the cast above.
                IStringSelectList<String> list = (IStringSelectList<String>)attribute.getValueWidget();
                for (Attribute attribute : attrs)
                {
                    // Each label has the form "title (code)", for example "Name (name)", and the
                    // stored value is the bare code.
                    StringBuilder sb = new StringBuilder(attribute.getTitle());
                    sb.append(" (").append(attribute.getCode()).append(")");
                    list.addItem(sb.toString(), attribute.getCode());
                }

                // Called after every item has been added, so refreshDisplay can select the current
                // code.
                callback.onSuccess(null);
            }
        });
    }

    /**
     * Расставляет debugId для компонентов.
     */
    private void ensureDebugIds()
    {
        DebugIdBuilder.ensureDebugId(attribute, "attribute");
        DebugIdBuilder.ensureDebugId(showTitle, "showTitle");
    }
}
