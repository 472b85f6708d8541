// Stand-in for the platform: the dialog box behind the console's forms.
package ru.weldalix.core.client.forms;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Widget;

import ru.weldalix.core.client.common.CommonMessages;

/**
 * Caption, a content panel and the OK / cancel buttons (debug ids "apply" and "cancel").
 */
public class OkCancelDialog implements OkCancelDisplay
{
    private static final CommonMessages MESSAGES = GWT.create(CommonMessages.class);

    private final DialogBox dialog = new DialogBox(false, true);
    private final FlowPanel content = new FlowPanel();
    private final Button apply = new Button(MESSAGES.save());
    private final Button cancel = new Button(MESSAGES.cancel());

    public OkCancelDialog()
    {
        FlowPanel main = new FlowPanel();
        FlowPanel buttons = new FlowPanel();
        buttons.setStyleName("dialogButtons");
        apply.ensureDebugId("apply");
        cancel.ensureDebugId("cancel");
        buttons.add(apply);
        buttons.add(cancel);
        content.setStyleName("dialogContent");
        main.add(content);
        main.add(buttons);
        dialog.setWidget(main);
        dialog.setGlassEnabled(true);
        dialog.ensureDebugId("dialog");
    }

    @Override
    public Widget asWidget()
    {
        return dialog;
    }

    @Override
    public void destroy()
    {
        dialog.hide();
        dialog.removeFromParent();
    }

    @Override
    public void display()
    {
        dialog.center();
    }

    @Override
    public HasClickHandlers getApplyButton()
    {
        return apply;
    }

    @Override
    public HasClickHandlers getCancelButton()
    {
        return cancel;
    }

    @Override
    public void setCaptionText(String caption)
    {
        dialog.setText(caption);
    }

    @Override
    public void startProcessing()
    {
        apply.setEnabled(false);
        cancel.setEnabled(false);
    }

    protected FlowPanel getContent()
    {
        return content;
    }

    protected DialogBox getDialog()
    {
        return dialog;
    }
}
