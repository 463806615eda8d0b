/*
 * Models a load's state: loading, success with data, or failure with a nullable cause.
 */
package com.sylaria.mobile.core

sealed class LoadResult<out T> {
  data object Loading : LoadResult<Nothing>()

  data class Success<T>(val data: T) : LoadResult<T>()

  data class Failure(val throwable: Throwable?) : LoadResult<Nothing>()
}
