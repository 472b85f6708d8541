// Stand-in for the platform: a ClassFqn together with the title of its metaclass.
package ru.weldalix.metainfo.shared;

/**
 * Equal to the plain ClassFqn with the same id and case; the title is only shown.
 */
public class TitledClassFqn extends ClassFqn
{
    private static final long serialVersionUID = 1L;

    private String title;

    public TitledClassFqn()
    {
    }

    public TitledClassFqn(ClassFqn fqn, String title)
    {
        super(fqn.getId(), fqn.getCase());
        this.title = title;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
