/**
 * Treats every method parameter in this package as non-null unless marked otherwise.
 */
@ParametersAreNonnullByDefault
package ru.weldalix.mobile.mapping;

import javax.annotation.ParametersAreNonnullByDefault;
