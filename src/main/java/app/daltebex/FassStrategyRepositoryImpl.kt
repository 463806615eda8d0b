/*
 * Fetches FASS strategies for a list of profiles and returns either an ApiError or the strategies.
 * The request runs inside the base Repository's safeApiCall, which was given the owner repository
 * and the exception mapper.
 */
package app.daltebex

import app.result.Either
import app.error.ApiError
import app.error.ExceptionMapper
import app.fass.FassStrategiesApi
import app.repository.FassStrategyRepository
import app.identity2.OwnerRepository
import com.sylaria.mobile.core.Repository
import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.publisher_daltebex.data.fass.FassStrategiesRequest
import com.sylaria.mobile.publisher_daltebex.domain.model.fass.FassStrategy

class FassStrategyRepositoryImpl(
    private val fassService: FassStrategiesApi,
    userAndIdentityStore: OwnerRepository,
    exceptionMapper: ExceptionMapper,
) : Repository(userAndIdentityStore, exceptionMapper), FassStrategyRepository {
    /**
     * Does nothing on an identity change. This class keeps no per-identity state of its own.
     */
    override suspend fun onIdentityChanged(identity: Int) {}

    override suspend fun getStrategies(forProfiles: List<Profile>): Either<ApiError, List<FassStrategy>> =
        safeApiCall {
            // Builds the request body from the given profiles. On success, mapRight reduces the
            // response to data.strategies, and a left ApiError passes through unchanged.
            val requestBody = FassStrategiesRequest.fromProfiles(forProfiles)
            fassService.fetchStrategies(requestBody)
                .mapRight { it.data.strategies }
        }
}
