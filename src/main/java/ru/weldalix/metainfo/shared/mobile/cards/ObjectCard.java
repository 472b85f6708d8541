package ru.weldalix.metainfo.shared.mobile.cards;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

import ru.weldalix.metainfo.shared.mobile.MobileContent;
import ru.weldalix.metainfo.shared.spi.store.Transition;

/**
 * The card the mobile app shows for an object of its class or cases: its attributes, the state
 * transitions it offers and whether it has the comments and files sections. The transitions are
 * live and never null; missing comments or files settings count as disabled.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ObjectCard extends MobileContent
{
    private static final long serialVersionUID = 1L;

    @XmlElementWrapper(name = "transitions")
    @XmlElement(name = "transition")
    private ArrayList<Transition> transitions = new ArrayList<>();

    private CommentsSettings commentsSettings = new CommentsSettings(false);

    private FilesSettings filesSettings = new FilesSettings(false);

    public ObjectCard()
    {
    }

    public CommentsSettings getCommentsSettings()
    {
        return commentsSettings;
    }

    public FilesSettings getFilesSettings()
    {
        return filesSettings;
    }

    public List<Transition> getTransitions()
    {
        return transitions;
    }

    public void setCommentsSettings(CommentsSettings commentsSettings)
    {
        this.commentsSettings = commentsSettings == null ? new CommentsSettings(false) : commentsSettings;
    }

    public void setFilesSettings(FilesSettings filesSettings)
    {
        this.filesSettings = filesSettings == null ? new FilesSettings(false) : filesSettings;
    }

    public void setTransitions(List<Transition> transitions)
    {
        this.transitions = transitions == null ? new ArrayList<Transition>() : new ArrayList<>(transitions);
    }
}
