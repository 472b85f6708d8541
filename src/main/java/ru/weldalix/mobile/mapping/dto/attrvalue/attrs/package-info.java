/**
 * Makes method parameters in this package non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
package ru.weldalix.mobile.mapping.dto.attrvalue.attrs;

import javax.annotation.ParametersAreNonnullByDefault;
