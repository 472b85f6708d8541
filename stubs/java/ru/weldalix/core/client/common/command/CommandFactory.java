// Stand-in for the platform: the registry of commands by code, shared by the whole console.
package ru.weldalix.core.client.common.command;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Singleton;

import ru.weldalix.common.client.utils.ClosureCommand;

@Singleton
public class CommandFactory
{
    /**
     * Creates a command for its parameter; GIN generates it from the command's assisted constructor.
     */
    public interface CommandProvider<C extends ClosureCommand, P extends CommandParam<?, ?>>
    {
        ClosureCommand create(P param);
    }

    private final Map<String, CommandProvider<?, ?>> providers = new HashMap<String, CommandProvider<?, ?>>();

    /**
     * Creates the commands of the given codes, in that order, all with the same parameter.
     *
     * @throws IllegalArgumentException for a code nobody registered
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public <T, R> Map<String, ClosureCommand> create(CommandParam<T, R> param, String... codes)
    {
        Map<String, ClosureCommand> commands = new LinkedHashMap<String, ClosureCommand>();
        for (String code : codes)
        {
            CommandProvider provider = providers.get(code);
            if (provider == null)
            {
                throw new IllegalArgumentException("Unknown command: " + code);
            }
            commands.put(code, provider.create(param));
        }
        return commands;
    }

    public <C extends ClosureCommand, P extends CommandParam<?, ?>> void register(String code,
            CommandProvider<C, P> provider)
    {
        providers.put(code, provider);
    }
}
