package app.repository

import app.error.ApiError
import app.result.Either
import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.publisher_daltebex.domain.model.fass.FassStrategy

/**
 * The approval strategies that apply to a post for the given profiles.
 */
interface FassStrategyRepository {
    /**
     * A failed call comes back as the ApiError side, otherwise the strategies.
     */
    suspend fun getStrategies(forProfiles: List<Profile>): Either<ApiError, List<FassStrategy>>
}
