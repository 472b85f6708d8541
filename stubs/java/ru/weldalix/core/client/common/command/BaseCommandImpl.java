// Stand-in for the platform: base of the console's commands (toolbar buttons and row icons).
package ru.weldalix.core.client.common.command;

import com.google.gwt.resources.client.ImageResource;

import ru.weldalix.common.client.utils.ClosureCommand;

/**
 * Created by a {@link CommandFactory} with the parameter of a toolbar or table column;
 * {@link #execute(Object)} runs it for one value (a table row, or the toolbar's value) with the
 * parameter's callback.
 */
public abstract class BaseCommandImpl<T, R> implements ClosureCommand
{
    protected CommandParam<T, R> param;

    public BaseCommandImpl(CommandParam<T, R> param)
    {
        this.param = param;
    }

    public abstract void execute(CommandParam<T, R> param);

    @Override
    @SuppressWarnings("unchecked")
    public void execute(Object value)
    {
        execute(new CommandParam<T, R>((T)value, param.getCallback()));
    }

    @Override
    public ImageResource getIcon()
    {
        return null;
    }

    @Override
    public String getIconCode()
    {
        return getMultiImageCode();
    }

    @Override
    public boolean isPossible(Object value)
    {
        return true;
    }

    protected String getMultiImageCode()
    {
        return null;
    }
}
