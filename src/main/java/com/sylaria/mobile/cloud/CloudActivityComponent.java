/*
 * Activity-level component type. It lists the interfaces the activity component must offer,
 * including the injectors for MainActivity and WelcomeActivity and the entry points for view-model
 * factories and fragment component builders.
 */
package com.sylaria.mobile.cloud;

import com.sylaria.mobile.login.WelcomeActivityInjector;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponent;

public abstract class CloudActivityComponent implements MainActivityInjector,
    WelcomeActivityInjector,
    ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    GeneratedComponent {
}
