package ru.weldalix.metainfo.shared.mobile;

/**
 * How the mobile app shows an attribute of a list or a card. The code and the number are what
 * reaches the app; stored settings keep the constant name.
 */
public enum PresentationType
{
    /** The value is shown under the attribute title. */
    WITH_TITLE("withTitle", 0),
    /** The value alone, given the whole width. */
    LONG_VALUE("longValue", 1);

    private final String code;
    private final int number;

    private PresentationType(String code, int number)
    {
        this.code = code;
        this.number = number;
    }

    public String getCode()
    {
        return code;
    }

    public int getNumber()
    {
        return number;
    }
}
