// Stand-in for the platform: modal question dialogs.
package ru.weldalix.core.client.common;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;

import javax.inject.Inject;

/**
 * The callback gets the dialog and the pressed button; hiding the dialog is up to the callback.
 */
public class Dialogs
{
    public enum Buttons
    {
        YES, NO
    }

    public static class DialogResult
    {
        private final DialogBox widget;
        private final Buttons buttons;

        public DialogResult(DialogBox widget, Buttons buttons)
        {
            this.widget = widget;
            this.buttons = buttons;
        }

        public Buttons getButtons()
        {
            return buttons;
        }

        public DialogBox getWidget()
        {
            return widget;
        }
    }

    private final CommonMessages messages;

    @Inject
    public Dialogs(CommonMessages messages)
    {
        this.messages = messages;
    }

    public void question(String title, String text, DialogCallback callback)
    {
        question(title, text, "", callback);
    }

    /**
     * With no buttons given, the dialog offers YES and NO.
     */
    public void question(String title, String text, String details, final DialogCallback callback,
            Buttons... buttons)
    {
        final DialogBox dialog = new DialogBox(false, true);
        dialog.setText(title);
        dialog.setGlassEnabled(true);
        dialog.ensureDebugId("questionDialog");
        FlowPanel panel = new FlowPanel();
        Label textLabel = new Label(text);
        textLabel.ensureDebugId("questionText");
        panel.add(textLabel);
        if (details != null && !details.isEmpty())
        {
            panel.add(new Label(details));
        }
        FlowPanel buttonPanel = new FlowPanel();
        buttonPanel.setStyleName("dialogButtons");
        Buttons[] shown = buttons == null || buttons.length == 0 ? new Buttons[] { Buttons.YES, Buttons.NO } : buttons;
        for (final Buttons button : shown)
        {
            Button widget = new Button(button == Buttons.YES ? messages.yes() : messages.no());
            widget.ensureDebugId(button == Buttons.YES ? "yes" : "no");
            widget.addClickHandler(new ClickHandler()
            {
                @Override
                public void onClick(ClickEvent event)
                {
                    callback.onSuccess(new DialogResult(dialog, button));
                }
            });
            buttonPanel.add(widget);
        }
        panel.add(buttonPanel);
        dialog.setWidget(panel);
        dialog.center();
    }
}
