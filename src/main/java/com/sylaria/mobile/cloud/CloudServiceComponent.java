/*
 * Service-level component type that also exposes the ServiceProvider interface to services.
 */
package com.sylaria.mobile.cloud;

import services.ServiceProvider;

import dagger.hilt.android.components.ServiceComponent;

import dagger.hilt.internal.GeneratedComponent;

public abstract class CloudServiceComponent implements ServiceProvider,
    ServiceComponent,
    GeneratedComponent {
}
