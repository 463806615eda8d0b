/*
 * Despite its name, it implements FaceliftCloudApplicationInjector, the interface
 * CloudApplicationBase casts its component to. It also provides entry points for the fragment
 * getContext flag and for building retained and service components.
 */
package com.sylaria.mobile.cloud;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponent;

public abstract class CloudViewComponent implements FaceliftCloudApplicationInjector,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    GeneratedComponent {
}
