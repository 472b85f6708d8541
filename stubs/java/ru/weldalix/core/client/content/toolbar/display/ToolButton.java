// Stand-in for the platform: a toolbar button that runs a command with its parameter.
package ru.weldalix.core.client.content.toolbar.display;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Button;

import ru.weldalix.common.client.utils.ClosureCommand;
import ru.weldalix.core.client.common.command.CommandParam;

public class ToolButton extends Button
{
    private final ClosureCommand command;
    private final CommandParam<?, ?> param;

    public ToolButton(String title, ClosureCommand command, CommandParam<?, ?> param)
    {
        super(title);
        this.command = command;
        this.param = param;
        addClickHandler(new ClickHandler()
        {
            @Override
            public void onClick(ClickEvent event)
            {
                ToolButton.this.command.execute(ToolButton.this.param.getValue());
            }
        });
    }

    /**
     * Shows the button only while its command is possible for the parameter's value.
     */
    public void refresh()
    {
        setVisible(command.isPossible(param.getValue()));
    }
}
