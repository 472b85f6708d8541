// Stand-in for the platform: creates toolbar buttons for registered commands.
package ru.weldalix.core.client.content.toolbar.display.factories;

import javax.inject.Inject;

import ru.weldalix.core.client.common.command.CommandFactory;
import ru.weldalix.core.client.common.command.CommandParam;
import ru.weldalix.core.client.content.toolbar.display.ToolButton;

public class ButtonFactory
{
    private final CommandFactory commandFactory;

    @Inject
    public ButtonFactory(CommandFactory commandFactory)
    {
        this.commandFactory = commandFactory;
    }

    public ToolButton create(String debugId, String title, String commandCode, CommandParam<?, ?> param)
    {
        ToolButton button = new ToolButton(title, commandFactory.create(param, commandCode).get(commandCode), param);
        button.ensureDebugId(debugId);
        return button;
    }
}
