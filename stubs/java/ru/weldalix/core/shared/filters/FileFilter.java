// Stand-in for the platform: file attribute has at least one file.
package ru.weldalix.core.shared.filters;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Matches objects that have at least one file in the file attribute {@link #attribute} (the
 * same as the filter name).
 */
@XmlRootElement(name = "fileFilter")
public class FileFilter extends NamedFilter
{
    private static final long serialVersionUID = 1L;

    public String attribute;

    public FileFilter()
    {
    }

    public FileFilter(String attribute)
    {
        super(attribute);
        this.attribute = attribute;
    }

    public String getAttribute()
    {
        return attribute;
    }

    public void setAttribute(String attribute)
    {
        this.attribute = attribute;
        this.name = attribute;
    }
}
