@ParametersAreNonnullByDefault
package ru.weldalix.mobile.mapping.dto;

import javax.annotation.ParametersAreNonnullByDefault;
