// Stand-in for the platform: the result of an action that returns nothing.
package ru.weldalix.core.shared.dispatch;

import java.io.Serializable;

import net.customware.gwt.dispatch.shared.Result;

public class EmptyResult implements Result, Serializable
{
    private static final long serialVersionUID = 1L;

    public EmptyResult()
    {
    }
}
