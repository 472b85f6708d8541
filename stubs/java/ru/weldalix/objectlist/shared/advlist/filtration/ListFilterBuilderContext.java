// Stand-in for the platform: what a ListFilterBuilder needs to know about the list it builds for.
package ru.weldalix.objectlist.shared.advlist.filtration;

import java.util.List;

import com.google.common.base.Predicate;

import ru.weldalix.metainfo.shared.ClassFqn;

public interface ListFilterBuilderContext
{
    /** Codes of the attributes that may be filtered on; null for any. */
    List<String> getAttributeCodes();

    ClassFqn getFqnOfClass();

    /** The class or the cases the list shows. */
    List<ClassFqn> getFqns();

    /** Whether filtration is licensed (applied to null). */
    Predicate<Void> getIsLicensedPredicate();

    FilterValueExtractor getValueExtrator();

    /** Whether a condition without a condition code may be given (it is then skipped). */
    boolean noFilterAllowed();
}
