// Stand-in for the platform: generator of random UUIDs (GWT-translatable).
package ru.weldalix.core.shared.utils;

public final class UUIDGenerator
{
    private static final char[] HEX = "0123456789abcdef".toCharArray();
    private static final UUIDGenerator INSTANCE = new UUIDGenerator();

    private UUIDGenerator()
    {
    }

    public static UUIDGenerator get()
    {
        return INSTANCE;
    }

    /** A random version-4 UUID in its usual text form, e.g. "3f2c9a1e-....". */
    public String nextUUID()
    {
        StringBuilder sb = new StringBuilder(36);
        for (int i = 0; i < 36; i++)
        {
            if (i == 8 || i == 13 || i == 18 || i == 23)
            {
                sb.append('-');
            }
            else if (i == 14)
            {
                sb.append('4');
            }
            else if (i == 19)
            {
                sb.append(HEX[8 + (int)(Math.random() * 4)]);
            }
            else
            {
                sb.append(HEX[(int)(Math.random() * 16)]);
            }
        }
        return sb.toString();
    }
}
