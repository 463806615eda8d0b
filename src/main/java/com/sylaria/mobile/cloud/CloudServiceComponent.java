package com.sylaria.mobile.cloud;

import services.ServiceProvider;

import components.ServiceComponent;

import generated.GeneratedComponent;

/**
 * Service-level component; it adds only ServiceProvider.
 */
public abstract class CloudServiceComponent implements ServiceProvider,
    ServiceComponent,
    GeneratedComponent {
}
