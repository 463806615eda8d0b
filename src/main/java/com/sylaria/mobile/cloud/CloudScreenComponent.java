package com.sylaria.mobile.cloud;

import components.ScreenComponent;

import managers.ActivityComponentManager;

import managers.ComponentEntryPoints;

import generated.GeneratedComponent;

/**
 * Component for the screen level; it exposes the builder and lifecycle entry points.
 */
public abstract class CloudScreenComponent implements ScreenComponent,
    ActivityComponentManager.BuilderEntryPoint,
    ComponentEntryPoints.LifecycleEntryPoint,
    GeneratedComponent {
}
