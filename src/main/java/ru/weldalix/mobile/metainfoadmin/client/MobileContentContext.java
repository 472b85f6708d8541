/*
 * Context for a mobile content; exposes that content along with the interface information.
 */
package ru.weldalix.mobile.metainfoadmin.client;

import ru.weldalix.metainfo.shared.mobile.MobileContent;

public interface MobileContentContext extends HasInterfaceInfo
{
    MobileContent getContent();
}
