/**
 * Makes parameters in this package non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
package ru.weldalix.mobile.metainfo.validation;

import javax.annotation.ParametersAreNonnullByDefault;
