// Stand-in for the platform: shows the message of a failed request at the top of the page.
package ru.weldalix.core.client.mvp;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RootPanel;

/**
 * One label, added on first use; a click hides it.
 */
public final class ErrorPanel
{
    private static Label label;

    public static void show(Throwable t)
    {
        String message = t.getMessage() == null ? t.getClass().getName() : t.getMessage();
        if (label == null)
        {
            label = new Label();
            label.setStyleName("errorMessage");
            label.ensureDebugId("errorMessage");
            label.addClickHandler(new ClickHandler()
            {
                @Override
                public void onClick(ClickEvent event)
                {
                    label.setVisible(false);
                }
            });
            RootPanel.get().add(label);
        }
        label.setText(message);
        label.setVisible(true);
    }

    private ErrorPanel()
    {
    }
}
