/*
 * Base presenter for the mobile list dialog form. On top of the properties of
 * MobileContentFormPresenter it adds a title, a checkbox that links the list to the current user,
 * and a selector for an employee attribute. bindProperties first loads the employee metaclass
 * asynchronously, and only then builds these properties and hands over to the parent's binding.
 * Ticking the checkbox shows the attribute selector and locks the class field, and unticking it
 * hides the selector and restores the field; picking an attribute sets the class to the
 * attribute's related metaclass. On submit the collected values go to the abstract doAction that
 * subclasses implement.
 */
package ru.weldalix.mobile.metainfoadmin.client;

import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.EventBus;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasHTML;

import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Named;

import ru.weldalix.core.client.common.CommonHtmlTemplates;
import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.core.client.validation.NotEmptyValidator;
import ru.weldalix.core.client.validation.NotNullValidator;
import ru.weldalix.core.client.widgets.HasProperties;
import ru.weldalix.core.client.widgets.PropertyDialogBox;
import ru.weldalix.core.client.widgets.WidgetResources;
import ru.weldalix.core.client.widgets.id.DebugIdBuilder;
import ru.weldalix.core.client.widgets.properties.TextBoxProperty;
import ru.weldalix.core.shared.Constants;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.elements.MetaClass;
import ru.weldalix.metainfo.shared.elements.ObjectAttributeType;
import ru.weldalix.metainfoadmin.client.dynadmin.content.objectlist.relobjectlist.attrseltree.AttrTreeFactoryContext;
import ru.weldalix.metainfoadmin.client.dynadmin.content.objectlist.relobjectlist.attrseltree.AttrTreeObject;
import ru.weldalix.metainfoadmin.client.dynadmin.content.objectlist.relobjectlist.attrseltree.PopupSelectAttrTreePropertyFactory;
import ru.weldalix.metainfoadmin.client.dynadmin.content.objectlist.relobjectlist.attrseltree.SelectAttrTreeGinModule;

/**
 * 
 * Презентр формы создания списка
 * 
 *
 */
public abstract class MobileListFormPresenter<C> extends MobileContentFormPresenter<C>
{
	@Inject
	private NotNullValidator<AttrTreeObject> atoNotNullValidator;
	@Inject
    private CommonHtmlTemplates templates;
	@Inject
	private PopupSelectAttrTreePropertyFactory popupSelectAttrTreePropertyFactory;
	@Inject
	private NotEmptyValidator notEmptyValidator;
	/**
	 * Заголовок списка
	 */
	@Inject
	protected TextBoxProperty titleProperty;
	/**
	 * Флаг "только сотрудников, для которых выбран"
	 */
	@Named("checkBox")
    @Inject
	protected HasProperties.Property<Boolean> withLinkToUser;
	/**
	 * Атрибут, по которому выбирается сотрудник
	 */
	protected HasProperties.Property<AttrTreeObject> attributeSelectProperty;
	/**
	 * Регистрация для флага "только сотрудники, для которых выбран"
	 */
	private HasProperties.PropertyRegistration<Boolean> withLinkToUserPR;
	/**
	 * Рагистрация для аттрибута, по которому выбирается сотрудник
	 */
	private HasProperties.PropertyRegistration<AttrTreeObject> selectAttributePR;
	/**
	 * Класс "Сотрудник"
	 */
	private MetaClass employeeClass;

	public MobileListFormPresenter(PropertyDialogBox display, EventBus eventBus)
	{
		super(display, eventBus);
	}
	
	/**
	 * Expects an attribute of object type, since its type is cast to ObjectAttributeType before
	 * the related class is read; a null argument or another attribute type makes the call fail.
	 */
	public ClassFqn getRelatedMetaClass(AttrTreeObject attrTreeObject)
    {
        Attribute attribute = attrTreeObject.getAttribute();
        return ((ObjectAttributeType)attribute.getType().cast()).getRelatedMetaClass().fqnOfClass();
    }
	
	@Override
	protected void bindProperties(final AsyncCallback<Void> callback)
	{
		// The employee metaclass is needed to build the attribute selector, so every property is
		// created inside the success handler; if the call does not succeed, this method never
		// passes the callback on.
		metainfoService.getMetaClass(Constants.Employee.FQN, new BasicCallback<MetaClass>()
		{
			@Override
			public void handleSuccess(MetaClass metaClass)
			{
				employeeClass = metaClass;
				// The checkbox is added to the display before the title; the selector is only
				// created here and is added later, when the checkbox is ticked.
				bindWithLinkToUserProperty();
				bindSelectAttributeProperty();

			    // The title is limited to 128 characters, marked as required and checked by the
			    // not-empty validator.
			    titleProperty.setMaxLength(128);
	            titleProperty.setCaption(messages.listTitle());
	            titleProperty.setValidationMarker(true);
	            validation.validate(titleProperty, notEmptyValidator);
			    titlePR = getDisplay().add(titleProperty);
			    
	            // Qualified super call from the anonymous class: the parent's binding receives the
	            // original callback, and it runs only after the fields above exist.
	            MobileListFormPresenter.super.bindProperties(callback);
			}
		});
	}
	
	/**
	 * When the checkbox is ticked, the class from the form is replaced by the related class of the
	 * selected attribute, and that attribute is passed on; otherwise the attribute argument is
	 * null and the form's class is used unchanged.
	 */
	@Override
	protected void doAction(ClassFqn fqnOfClass, Collection<ClassFqn> cases, Collection<String> profiles, AsyncCallback<Void> callback)
	{
	    String title = titleProperty.getValue();
	    if(withLinkToUser.getValue())
            fqnOfClass = getRelatedMetaClass(attributeSelectProperty.getValue());
        AttrTreeObject attr = null;
	    if(withLinkToUser.getValue())
            attr = attributeSelectProperty.getValue();
	    doAction(title, fqnOfClass, cases, profiles, attr, callback);
	}
	
	/**
	 * Действие при сабмите
	 * 
	 * @param title заголовок списка
	 * @param fqnOfClass мета-класс
	 * @param cases варианты, если выбрано
	 * @param profileCodes список профилей, если выбрано
	 * @param attrObject значение атрибута, если выбрано
	 * @param callback callback
	 */
	//CHECKSTYLE:OFF
	protected abstract void doAction(String title, ClassFqn fqnOfClass, Collection<ClassFqn> cases, Collection<String> profileCodes, AttrTreeObject attrObject,AsyncCallback<Void> callback);
	//CHECKSTYLE:ON

	
	@Override
	protected void ensureDebugIds()
	{
		super.ensureDebugIds();
        DebugIdBuilder.ensureDebugId(titleProperty, "title");
        DebugIdBuilder.ensureDebugId(withLinkToUser, "withLinkToUser");
        DebugIdBuilder.ensureDebugId(attributeSelectProperty, "linkAttribute");
	}

	@Override
	protected String getProfilesPropertryCaption()
	{
	    return messages.availibleToProfiles();
	}
	
	private void bindSelectAttributeProperty()
    {
        // Builds a popup tree of the employee class's attributes, filtered by
        // SIMPLE_ATTR_SELECT_FILTER and captioned with the link-with-current-user message.
        attributeSelectProperty = popupSelectAttrTreePropertyFactory.create(new AttrTreeFactoryContext(
                employeeClass.getFqn(), SelectAttrTreeGinModule.SIMPLE_ATTR_SELECT_FILTER, null, true), messages.linkWithCurrentUser());
        attributeSelectProperty.setValidationMarker(true);
        attributeSelectProperty.addValueChangeHandler(new ValueChangeHandler<AttrTreeObject>()
        {
            @Override
            public void onValueChange(ValueChangeEvent<AttrTreeObject> event)
            {
                AttrTreeObject attrTreeObject = event.getValue();
                // A cleared selection while the class field is locked empties the class and cases
                // instead of looking up a related class.
                if(attrTreeObject == null && !classProperty.isEnabled())
                {
                    setEmptyClass();
                    return;
                }
                // The related class becomes the class field's value in its string form, and the
                // case list is reloaded for it.
                ClassFqn relatedFqn = getRelatedMetaClass(attrTreeObject);
                classProperty.setValue(relatedFqn.toString());
                showCases(classProperty.getValue(), new BasicCallback(){});
                
            }
            
        });
    }

    private void bindWithLinkToUserProperty()
    {
        withLinkToUser.setCaption(messages.withLinkToUser());
        withLinkToUserPR = getDisplay().add(withLinkToUser);
        withLinkToUser.addValueChangeHandler(new ValueChangeHandler<Boolean>(){

            @Override
            public void onValueChange(ValueChangeEvent<Boolean> event)
            {
                // Unboxed directly, so the event value is expected to be non-null.
                boolean value = event.getValue();
                if(!value)
                {
                    // Unticked: the selector is removed from the form and its value is cleared.
                    if(selectAttributePR != null)
                    {
                        selectAttributePR.unregister();
                        attributeSelectProperty.setValue(null);
                    }
                    // The locked class field is dropped and bound again through the parent's
                    // bindClassListProperty; once that finishes, the cases are shown for whatever
                    // class it holds.
                    if(classPR != null)
                    {
                        classPR.unregister();
                        bindClassListProperty(new BasicCallback<Void>(){
                            @Override
                            public void handleSuccess(Void result)
                            {
                                showCases(classProperty.getValue(), new BasicCallback(){});
                            }
                        });

                    }
                    // Removes the not-null check from the selector, which is no longer on the
                    // form.
                    validation.unvalidate(attributeSelectProperty);
                }
                else
                {
                    // Ticked: the selector is inserted right after the checkbox, the class field
                    // is disabled, the selector must be non-null, and the class and cases are
                    // cleared until an attribute is picked.
                    selectAttributePR = getDisplay().addPropertyAfter(attributeSelectProperty, withLinkToUserPR);
                    
                    classProperty.setDisable();
                    validation.validate(attributeSelectProperty, atoNotNullValidator);
                    setEmptyClass();
                }
            }
        });
    }
    /**
     * Turns the class field's caption into a read-only label with an empty value, clears the class
     * (firing value-change events, since the second argument is true) and the cases, then
     * refreshes the cases for no class.
     */
    private void setEmptyClass()
    {
        ((HasHTML)classProperty.getCaptionWidget()).setHTML(templates.notEditableField(
                WidgetResources.INSTANCE.form().formLabelFl(), messages.clazz(), 
            WidgetResources.INSTANCE.form().formLabelInfo(),"").asString());
        classProperty.setValue(null, true);
        caseListProperty.setValue(null);
        showCases(null, new BasicCallback(){});
    }
}
