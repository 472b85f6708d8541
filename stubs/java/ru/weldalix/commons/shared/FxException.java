// Stand-in for the platform: the platform's base unchecked exception.
package ru.weldalix.commons.shared;

/**
 * Unchecked platform exception. A "readable" exception carries a message meant for the end user.
 */
public class FxException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    private boolean readable;

    public FxException()
    {
    }

    public FxException(String message)
    {
        this(message, false, null);
    }

    public FxException(Throwable cause)
    {
        super(cause);
    }

    public FxException(String message, Throwable cause)
    {
        this(message, false, cause);
    }

    public FxException(String message, boolean readable)
    {
        this(message, readable, null);
    }

    public FxException(String message, boolean readable, Throwable cause)
    {
        super(message, cause);
        this.readable = readable;
    }

    /**
     * Message with "{0}", "{1}"... placeholders replaced by the arguments; arguments without a
     * placeholder are appended to the message.
     */
    public FxException(String pattern, Object... args)
    {
        super(fill(pattern, args));
    }

    public boolean isReadable()
    {
        return readable;
    }

    private static String fill(String pattern, Object... args)
    {
        String result = pattern == null ? "" : pattern;
        for (int i = 0; args != null && i < args.length; i++)
        {
            String placeholder = "{" + i + "}";
            result = result.contains(placeholder) ? result.replace(placeholder, String.valueOf(args[i]))
                    : result + args[i];
        }
        return result;
    }
}
