/*
 * View-model-level component type, exposing the entry point that HiltViewModelFactory uses to
 * obtain view-model factories.
 */
package com.sylaria.mobile.cloud;

import dagger.hilt.android.components.ViewModelComponent;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import dagger.hilt.internal.GeneratedComponent;

public abstract class CloudHostComponent implements ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    GeneratedComponent {
}
