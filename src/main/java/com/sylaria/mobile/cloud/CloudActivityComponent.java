package com.sylaria.mobile.cloud;

import com.sylaria.mobile.login.WelcomeActivityInjector;

import components.ActivityComponent;

import viewmodels.ViewModelFactories;

import viewmodels.ViewModelInjector;

import managers.FragmentComponentManager;

import generated.GeneratedComponent;

/**
 * The activity-level component; it can inject both MainActivity and WelcomeActivity.
 */
public abstract class CloudActivityComponent implements MainActivityInjector,
    WelcomeActivityInjector,
    ActivityComponent,
    ViewModelFactories.ActivityEntryPoint,
    ViewModelInjector,
    FragmentComponentManager.FragmentEntryPoint,
    GeneratedComponent {
}
