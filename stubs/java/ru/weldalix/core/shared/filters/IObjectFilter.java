// Stand-in for the platform: the common type of the object filters of a criteria.
package ru.weldalix.core.shared.filters;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

/**
 * Marker type of every object filter. Filters travel over GWT-RPC and are stored with the mobile
 * lists, so every implementation must be serializable and JAXB-bindable.
 */
public interface IObjectFilter extends IsSerializable, Serializable
{
}
