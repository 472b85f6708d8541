// Stand-in for the platform: puts the buttons of a block on its toolbar.
package ru.weldalix.core.client.content.toolbar.display;

import java.util.ArrayList;
import java.util.List;

/**
 * @param <T> type of the content the toolbar belongs to
 */
public class ToolBarDisplayMediator<T>
{
    private final ToolBarDisplay toolBar;
    private final List<ToolButton> buttons = new ArrayList<ToolButton>();

    public ToolBarDisplayMediator(ToolBarDisplay toolBar)
    {
        this.toolBar = toolBar;
    }

    public void add(ToolButton button)
    {
        buttons.add(button);
    }

    public void bind()
    {
        for (ToolButton button : buttons)
        {
            if (button.getParent() != toolBar)
            {
                toolBar.add(button);
            }
            button.refresh();
        }
    }
}
