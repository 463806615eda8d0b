package com.sylaria.mobile.cloud;

import components.HostComponent;

import viewmodels.ViewModelComponents;

import generated.GeneratedComponent;

/**
 * Host component that supplies the view model host.
 */
public abstract class CloudHostComponent implements HostComponent,
    ViewModelComponents.ViewModelHostComponent,
    GeneratedComponent {
}
