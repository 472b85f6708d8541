// Stand-in for the platform: the chosen attribute path above a tree of the attributes to choose from.
package ru.weldalix.metainfoadmin.client.dynadmin.content.objectlist.relobjectlist.attrseltree;

import com.google.gwt.event.logical.shared.OpenEvent;
import com.google.gwt.event.logical.shared.OpenHandler;
import com.google.gwt.event.logical.shared.SelectionEvent;
import com.google.gwt.event.logical.shared.SelectionHandler;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Tree;
import com.google.gwt.user.client.ui.TreeItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.core.client.widgets.properties.AbstractValueWidget;
import ru.weldalix.metainfo.client.MetainfoServiceAsync;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.Attribute;
import ru.weldalix.metainfo.shared.elements.ObjectAttributeType;

/**
 * Tree items are loaded lazily: opening a link attribute loads the attributes of the class it
 * links to. Each item's debug id is "{widget id}-{codes of the path joined with '.'}".
 */
public class AttrTreeSelect extends AbstractValueWidget<AttrTreeObject>
{
    private static final String LOADING = "...";

    private final AttrTreeFactoryContext context;
    private final MetainfoServiceAsync metainfoService;
    private final Label path = new Label();
    private final Tree tree = new Tree();
    private String debugId;

    public AttrTreeSelect(AttrTreeFactoryContext context, MetainfoServiceAsync metainfoService)
    {
        super(new FlowPanel());
        this.context = context;
        this.metainfoService = metainfoService;
        FlowPanel panel = (FlowPanel)getWidget();
        panel.setStyleName("attrTreeSelect");
        path.setStyleName("attrTreePath");
        panel.add(path);
        panel.add(tree);
        tree.addSelectionHandler(new SelectionHandler<TreeItem>()
        {
            @Override
            public void onSelection(SelectionEvent<TreeItem> event)
            {
                Object node = event.getSelectedItem().getUserObject();
                if (isEnabled() && node instanceof AttrTreeObject
                        && AttrTreeSelect.this.context.isSelectable(((AttrTreeObject)node).getAttribute()))
                {
                    setValue((AttrTreeObject)node, true);
                }
            }
        });
        tree.addOpenHandler(new OpenHandler<TreeItem>()
        {
            @Override
            public void onOpen(OpenEvent<TreeItem> event)
            {
                TreeItem item = event.getTarget();
                if (item.getChildCount() == 1 && LOADING.equals(item.getChild(0).getText()))
                {
                    AttrTreeObject node = (AttrTreeObject)item.getUserObject();
                    loadChildren(item, node, relatedClass(node.getAttribute()));
                }
            }
        });
        loadChildren(null, null, context.getRootFqn());
    }

    @Override
    protected void render(AttrTreeObject value)
    {
        path.setText(value == null ? "" : value.getPathTitle());
    }

    @Override
    protected void onEnsureDebugId(String baseID)
    {
        super.onEnsureDebugId(baseID);
        debugId = baseID;
        path.ensureDebugId(baseID + "-path");
        for (int i = 0; i < tree.getItemCount(); i++)
        {
            ensureItemDebugIds(tree.getItem(i));
        }
    }

    private String codePath(AttrTreeObject node)
    {
        String code = node.getAttribute().getCode();
        return node.getParent() == null ? code : codePath(node.getParent()) + "." + code;
    }

    private void ensureItemDebugIds(TreeItem item)
    {
        if (item.getUserObject() instanceof AttrTreeObject)
        {
            item.ensureDebugId(debugId + "-" + codePath((AttrTreeObject)item.getUserObject()));
        }
        for (int i = 0; i < item.getChildCount(); i++)
        {
            ensureItemDebugIds(item.getChild(i));
        }
    }

    private void loadChildren(final TreeItem parentItem, final AttrTreeObject parentNode, ClassFqn fqn)
    {
        if (fqn == null)
        {
            return;
        }
        metainfoService.getAllAttributes(fqn, new BasicCallback<Collection<Attribute>>()
        {
            @Override
            protected void handleSuccess(Collection<Attribute> result)
            {
                List<Attribute> attributes = new ArrayList<Attribute>();
                for (Attribute attribute : result)
                {
                    if (context.isShown(attribute))
                    {
                        attributes.add(attribute);
                    }
                }
                Collections.sort(attributes, new Comparator<Attribute>()
                {
                    @Override
                    public int compare(Attribute a1, Attribute a2)
                    {
                        return String.valueOf(a1.getTitle()).compareToIgnoreCase(String.valueOf(a2.getTitle()));
                    }
                });
                if (parentItem != null)
                {
                    parentItem.removeItems();
                }
                for (Attribute attribute : attributes)
                {
                    AttrTreeObject node = new AttrTreeObject(parentNode, attribute);
                    TreeItem item = new TreeItem();
                    item.setText(attribute.getTitle());
                    item.setUserObject(node);
                    if (debugId != null)
                    {
                        item.ensureDebugId(debugId + "-" + codePath(node));
                    }
                    if (context.isNested() && relatedClass(attribute) != null)
                    {
                        item.addTextItem(LOADING);
                    }
                    if (parentItem == null)
                    {
                        tree.addItem(item);
                    }
                    else
                    {
                        parentItem.addItem(item);
                    }
                }
            }
        });
    }

    private ClassFqn relatedClass(Attribute attribute)
    {
        if (attribute == null || attribute.getType() == null || !attribute.getType().isLink())
        {
            return null;
        }
        ObjectAttributeType type = attribute.getType().cast();
        ClassFqn related = type.getRelatedMetaClass();
        return related == null ? null : related.fqnOfClass();
    }
}
