/*
 * Lazily created Spring bean that converts permission names for one object into Permission
 * constants. init builds an immutable lookup keyed by each constant's original name. map keeps
 * only the names AuthorizationService grants for the object and its metaclass, then looks each
 * remaining name up, preserving input order. The result is an immutable list.
 */
package ru.weldalix.mobile.mapping.dto.permissions;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

import ru.weldalix.core.server.autorize.AuthorizationService;
import ru.weldalix.core.shared.IHasMetaInfo;
import ru.weldalix.core.shared.IUUIDIdentifiable;
import ru.weldalix.metainfo.shared.ClassFqn;

@Component
@Lazy
public class RestDtoPermissionMapperImpl implements RestDtoPermissionMapper {
    /**
     * Binds the check to one object; its metaclass is read once in the constructor, so the object
     * must implement IHasMetaInfo or construction throws ClassCastException.
     */
    private class PermissionPredicate implements Predicate<String> {
        private final IUUIDIdentifiable object;
        private final ClassFqn fqn;

        public PermissionPredicate(IUUIDIdentifiable object) {
            this.object = object;
            this.fqn = ((IHasMetaInfo) object).getMetaClass();
        }

        @Override
        public boolean apply(String permission) {
            return authorize.hasPermission(object, fqn, permission);
        }
    }

    /**
     * Both fields are assigned only in init, so map depends on the post-construct phase having
     * run.
     */
    private volatile Map<String, Permission> permissionsMap;
    private volatile Function<String, Permission> mapFunction;
    @Inject
    protected AuthorizationService authorize;

    @PostConstruct
    public void init() {
        ImmutableMap.Builder<String, Permission> builder = ImmutableMap.builder();

        for (Permission p : Permission.values()) {
            builder.put(p.getOriginal(), p);
        }

        permissionsMap = builder.build();

        mapFunction = new Function<String, Permission>() {
            @Override
            public Permission apply(String p) {
                return permissionsMap.get(p);
            }
        };
    }

    @Override
    public List<Permission> map(IUUIDIdentifiable object, List<String> permissions) {
        // A granted name with no matching constant maps to null, and toList builds an immutable
        // list that rejects nulls with an exception, so every granted name must be a known
        // original string.
        return FluentIterable.from(permissions)
            .filter(new PermissionPredicate(object))
            .transform(mapFunction)
            .toList();
    }

}
