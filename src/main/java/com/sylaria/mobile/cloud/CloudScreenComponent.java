/*
 * Activity-retained component type. Through ActivityComponentBuilderEntryPoint,
 * ActivityComponentManager gets the builder for activity components, and the other entry point
 * exposes the retained lifecycle.
 */
package com.sylaria.mobile.cloud;

import dagger.hilt.android.components.ActivityRetainedComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;

import dagger.hilt.internal.GeneratedComponent;

public abstract class CloudScreenComponent implements ActivityRetainedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    GeneratedComponent {
}
