@ParametersAreNonnullByDefault
package ru.weldalix.mobile.mapping.dto.attrvalue.converters;

import javax.annotation.ParametersAreNonnullByDefault;
