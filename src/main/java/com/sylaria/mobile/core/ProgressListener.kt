/*
 * Callback that receives progress reports as a single integer value.
 */
package com.sylaria.mobile.core

interface ProgressListener {
  fun onProgress(progressValue: Int)
}
