/**
 * Makes parameters of the criteria registry types non-null by default.
 */
@ParametersAreNonnullByDefault
package ru.weldalix.mobile.criteria;

import javax.annotation.ParametersAreNonnullByDefault;
