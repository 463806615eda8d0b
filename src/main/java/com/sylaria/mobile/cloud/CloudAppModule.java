/*
 * Declares an empty final class with no fields or methods.
 */
package com.sylaria.mobile.cloud;

public final class CloudAppModule {
}
