/**
 * Parameters in this package, including both map methods, default to non-null.
 */
@ParametersAreNonnullByDefault
package ru.weldalix.mobile.mapping.dto.attrvalue;

import javax.annotation.ParametersAreNonnullByDefault;
