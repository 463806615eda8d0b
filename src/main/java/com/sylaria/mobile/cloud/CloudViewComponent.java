package com.sylaria.mobile.cloud;

import checks.ContextChecks;

import managers.ComponentEntryPoints;

import managers.ViewComponentManager;

import generated.GeneratedComponent;

/**
 * Also carries the application injector, so CloudApplicationBase casts its component to
 * FaceliftCloudApplicationInjector.
 */
public abstract class CloudViewComponent implements FaceliftCloudApplicationInjector,
    ContextChecks.EntryPoint,
    ComponentEntryPoints.ViewEntryPoint,
    ViewComponentManager.ViewModelEntryPoint,
    GeneratedComponent {
}
