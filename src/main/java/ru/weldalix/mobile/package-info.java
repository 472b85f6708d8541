/**
 * Treats parameters in this package as non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
package ru.weldalix.mobile;

import javax.annotation.ParametersAreNonnullByDefault;
