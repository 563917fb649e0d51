package wellaNo;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Empty holder type for the {@code @ParametersAreNonnullByDefault} annotation.
 */
@ParametersAreNonnullByDefault
interface NonNullDefaults {}
