/*
 * Contract for turning permission names granted on an object into Permission constants.
 */
package ru.weldalix.mobile.mapping.dto.permissions;

import java.util.List;

import ru.weldalix.core.shared.IUUIDIdentifiable;

public interface RestDtoPermissionMapper
{

    List<Permission> map(IUUIDIdentifiable object, List<String> objectPermissions);
}
