// Stand-in for the platform: an RGB colour (of a state, a catalog item...).
package ru.weldalix.common.shared.utils;

import java.io.Serializable;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * An RGB colour; its text form is six hex digits, e.g. "ff8000".
 */
public class Color implements IsSerializable, Serializable
{
    private static final long serialVersionUID = 1L;

    private int red;
    private int green;
    private int blue;

    public Color()
    {
    }

    public Color(int red, int green, int blue)
    {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /**
     * Parses "rrggbb" or "#rrggbb"; null or a malformed string gives null.
     */
    public static Color parse(String hex)
    {
        if (hex == null)
        {
            return null;
        }
        String digits = hex.startsWith("#") ? hex.substring(1) : hex;
        if (!digits.matches("[0-9a-fA-F]{6}"))
        {
            return null;
        }
        int rgb = Integer.parseInt(digits, 16);
        return new Color((rgb >> 16) & 0xff, (rgb >> 8) & 0xff, rgb & 0xff);
    }

    /** The colour as an HTML colour, "#rrggbb"; null for no colour. */
    public static String colorToHtml(Color color)
    {
        return color == null ? null : "#" + color;
    }

    public int getRed()
    {
        return red;
    }

    public void setRed(int red)
    {
        this.red = red;
    }

    public int getGreen()
    {
        return green;
    }

    public void setGreen(int green)
    {
        this.green = green;
    }

    public int getBlue()
    {
        return blue;
    }

    public void setBlue(int blue)
    {
        this.blue = blue;
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof Color && toString().equals(obj.toString());
    }

    @Override
    public int hashCode()
    {
        return (red << 16) | (green << 8) | blue;
    }

    @Override
    public String toString()
    {
        return hex(red) + hex(green) + hex(blue);
    }

    private static String hex(int component)
    {
        String digits = Integer.toHexString(component & 0xff);
        return digits.length() < 2 ? "0" + digits : digits;
    }
}
