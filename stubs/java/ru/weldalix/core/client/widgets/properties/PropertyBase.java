// Stand-in for the platform: a property row made of a caption and a value widget.
package ru.weldalix.core.client.widgets.properties;

import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.GwtEvent;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;

import ru.weldalix.core.client.widgets.HasProperties.Property;

/**
 * Debug ids: the row gets the given id, the value widget id + "-value", the error text id +
 * "-error".
 */
public class PropertyBase<T> implements Property<T>
{
    private final FlowPanel row = new FlowPanel();
    private final HTML caption = new HTML();
    private final Label marker = new Label("*");
    private final Label error = new Label();
    private final ValueWidget<T> valueWidget;

    public PropertyBase(ValueWidget<T> valueWidget)
    {
        this.valueWidget = valueWidget;
        row.setStyleName("property");
        FlowPanel captionCell = new FlowPanel();
        captionCell.setStyleName("propertyCaption");
        captionCell.add(caption);
        marker.setStyleName("propertyMarker");
        marker.setVisible(false);
        captionCell.add(marker);
        FlowPanel valueCell = new FlowPanel();
        valueCell.setStyleName("propertyValue");
        valueCell.add(valueWidget);
        error.setStyleName("propertyError");
        error.setVisible(false);
        valueCell.add(error);
        row.add(captionCell);
        row.add(valueCell);
    }

    @Override
    public HandlerRegistration addValueChangeHandler(ValueChangeHandler<T> handler)
    {
        return valueWidget.addValueChangeHandler(handler);
    }

    @Override
    public Widget asWidget()
    {
        return row;
    }

    @Override
    public void ensureDebugId(String id)
    {
        row.ensureDebugId(id);
        valueWidget.asWidget().ensureDebugId(id + "-value");
        error.ensureDebugId(id + "-error");
    }

    @Override
    public void fireEvent(GwtEvent<?> event)
    {
        valueWidget.fireEvent(event);
    }

    @Override
    public IsWidget getCaptionWidget()
    {
        return caption;
    }

    @Override
    public T getValue()
    {
        return valueWidget.getValue();
    }

    @Override
    public IsWidget getValueWidget()
    {
        return valueWidget;
    }

    @Override
    public boolean isEnabled()
    {
        return valueWidget.isEnabled();
    }

    @Override
    public void setCaption(String text)
    {
        caption.setText(text);
    }

    @Override
    public void setDisable()
    {
        valueWidget.setEnabled(false);
    }

    @Override
    public void setErrorMessage(String message)
    {
        error.setText(message == null ? "" : message);
        error.setVisible(message != null);
    }

    @Override
    public void setValidationMarker(boolean validationMarker)
    {
        marker.setVisible(validationMarker);
    }

    @Override
    public void setValue(T value)
    {
        valueWidget.setValue(value);
    }

    @Override
    public void setValue(T value, boolean fireEvents)
    {
        valueWidget.setValue(value, fireEvents);
    }
}
