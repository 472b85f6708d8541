/**
 * Declares method parameters in this package non-null by default.
 */
@ParametersAreNonnullByDefault
package ru.weldalix.mobile.criteria.customizers;

import javax.annotation.ParametersAreNonnullByDefault;
