// Stand-in for the platform: value of a hyperlink attribute (text and URL).
package ru.weldalix.common.shared.utils;

import java.io.Serializable;

import com.google.gwt.user.client.rpc.IsSerializable;

public class Hyperlink implements IsSerializable, Serializable
{
    private static final long serialVersionUID = 1L;

    private String text;
    private String url;

    public Hyperlink()
    {
    }

    public Hyperlink(String text, String url)
    {
        this.text = text;
        this.url = url;
    }

    /** The text to show; the URL itself when no text is given. */
    public String getText()
    {
        return text == null || text.isEmpty() ? url : text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public String getURL()
    {
        return url;
    }

    public void setURL(String url)
    {
        this.url = url;
    }

    @Override
    public String toString()
    {
        return getText() + " <" + url + ">";
    }
}
