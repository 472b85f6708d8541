/**
 * Every parameter in this package is non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
package ru.weldalix.mobile.mapping.dto.serializers;

import javax.annotation.ParametersAreNonnullByDefault;
