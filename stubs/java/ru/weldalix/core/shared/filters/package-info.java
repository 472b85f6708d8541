// Stand-in for the platform: object filters of a criteria (what each one matches).
/**
 * Object filters. They only hold what they are built from; the DAO evaluates them. The rules the
 * filters' javadoc relies on:
 * <ul>
 * <li>A filter name is an attribute code, "classFqn@code" (only the code counts) or
 * "code.subField" (e.g. "timer.statusCode": the status code of a timer value,
 * "backTimer.deadLineTime": its deadline). "UUID" and "metaClass" name the object's UUID and the
 * string form of its metaclass fqn.</li>
 * <li>An attribute value equals a filter value when both are null, when the attribute value is an
 * object with that UUID (IUUIDIdentifiable), when they are equal, or when their string forms are
 * equal. A collection-valued attribute equals a value when any element does; an empty collection
 * counts as null.</li>
 * <li>AndFilter/OrFilter/NotFilter combine their sub-filters; a DtoCriteria's filters are ANDed.</li>
 * </ul>
 */
package ru.weldalix.core.shared.filters;
